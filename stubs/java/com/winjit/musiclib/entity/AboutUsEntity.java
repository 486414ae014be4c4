/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the settings of the about-us screen, filled by SplashAct.
 */
package com.winjit.musiclib.entity;

public class AboutUsEntity {
    public int aboutuslayoutid;
    public int txtvwAboutTextID;
    public String headerText;
    public String aboutusText;
    public int imgBrandLogoResID;
    public int imgClientLogoResID;
    public int imgvwBrandLogoID;
    public int imgvwClientLogoID;
    public String strBrandLink;
    public String strClientLink;
    public boolean User_Registration_Required;
    public int imgvwRegisterID;
    public int aboutContentTextColor;
    public boolean Exit_From_Here;
    public boolean Client_Logo_Required;
    public boolean Brand_Logo_Required;
}
