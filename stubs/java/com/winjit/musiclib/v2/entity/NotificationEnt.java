/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the settings of the player notification, filled by SplashAct.
 */
package com.winjit.musiclib.v2.entity;

public class NotificationEnt {
    public int Small_Icon_Res_ID;
    public int res_drawable_large_icon;
    public String Content_Text;
    public String Content_Title;
    public String Content_Ticker;
    public String HomeActClass;
}
