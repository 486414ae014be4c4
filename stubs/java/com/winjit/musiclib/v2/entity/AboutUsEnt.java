/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the settings of the about-us fragment, filled by SplashAct.
 */
package com.winjit.musiclib.v2.entity;

public class AboutUsEnt {
    public int res_layout_aboutus_screen;
    public int res_id_txtvwAboutText;
    public boolean Brand_Logo_Required;
    public boolean Client_Logo_Required;
    public boolean User_Registration_Required;
    public int res_id_imgvwBrandLogo;
    public int res_id_imgvwClientLogo;
    public int res_id_imgvwUserRegistration;
    public String strAboutusText;
    public String strBrandLink;
    public String strClientLink;
    public int res_color_aboutContentTextColor;
    public boolean bRateusRequired;
    public int txtvwRateUsID;
}
