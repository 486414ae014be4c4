/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the settings the app hands to the library and reads back.
 */
package com.winjit.musiclib.utilities;

public class AppConstants {
    public static final String ADMOB_CAMPGION_PREFERENCE_STRING = "com.winjit.musiclib.CAMPAIGN_AD_UNIT_ID";
    public static final String TOKEN_REGISTRATION_TIME = "com.winjit.musiclib.TOKEN_REGISTRATION_TIME";

    public static String twitter_consumer_key;
    public static String twitter_secret_key;
    public static String Flurry_Key;
    public static String Flurry_Key_Tablet;
    public static String CALLBACK_URL;
    public static String Facebook_App_ID;
    public static String ApplicationProductCode;
    public static String NetworkNotAvailable;
    public static String ServerErrorMessage;
    public static String DataNotAvailable;
    public static String DialogTitle;
    public static String Google_Analytics_ID;
    public static String ADMOB_BANNER_AD_UNIT_ID;
    public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
    public static String ADMOB_NATIVE_ID;
    public static String ADMOB_CAMPGION_AD_UNIT_ID;
    public static boolean isCampgionAd;
    public static int iAdsAfterTimeLimit = 60;
}
