/*
 * Replacement for the maker's push library (com.winjit.pushnotification), which cannot be had:
 * the keys of the app's settings for push notifications and of the message extra.
 */
package com.winjit.pushnotification.android;

public class GCMIntentService {
    public static final String APP_ICON_RES_ID = "com.winjit.pushnotification.APP_ICON_RES_ID";
    public static final String APP_NAME = "com.winjit.pushnotification.APP_NAME";
    public static final String FIRST_CLASS = "com.winjit.pushnotification.FIRST_CLASS";
    public static final String NOTIFICATION_MESSAGE = "com.winjit.pushnotification.NOTIFICATION_MESSAGE";
}
