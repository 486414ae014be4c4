/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the settings of the base screen, filled by SplashAct.
 */
package com.winjit.musiclib.v2.entity;

public class BaseEnt {
    public int res_layout_base_screen;
    public String strBaseTitle;
    public int res_drawable_base_logo;
    public int res_id_toolbar;
    public int res_drawable_menu_icon;
    public int res_id_frmlayMainLayout;
    public int res_id_txtvwSongTitle;
    public int res_id_imgvwPlayPause;
    public int action_bar_color;
    public int res_id_seekbar;
    public int res_id_txtvwCurrTime;
    public int res_id_txtvwTotalTime;
    public int res_drawable_playIcon;
    public int res_drawable_pauseIcon;
    public int res_id_imgvwDownload;
    public int res_id_imgvwNext;
    public int res_id_imgvwPrev;
    public boolean Share_Required;
    public int res_id_imgvwShare;
    public boolean Admob_Banner_Required;
    public boolean Vmax_Banner_Required;
    public boolean Vmax_Interstitial_Required;
    public int res_id_ll_vmax_banner_container;
    public String Vmax_Banner_Adspot_Id;
    public String Vmax_Interstitial_Adspot_Id;
    public boolean Song_Notification_Required;
    public int res_id_txtvwHeaderTitle;
    public String EXTRA_SUBJECT;
    public String EXTRA_TEXT;
    public String EXTRA_TITLE;
    public String SHARE_TYPE;
    public String CHOOSER_TITLE;
    public NotificationEnt notificationEnt;
    public boolean More_Apps_Corousel_Required;
    public int res_id_rclvwMoreApps;
    public int res_layout_more_apps_item;
    public int res_id_imgvwMoreAppsIcon;
    public int res_id_relativelayoutMoreappsbtn;
    public boolean Song_Repeat_Required;
    public int res_id_imgvwRepeat;
    public int res_drawable_repeatOff;
    public int res_drawable_repeatOne;
    public int res_drawable_repeatAll;
    public boolean Exit_From_Here;
}
