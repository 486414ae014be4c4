/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the streaming qualities offered (in the order SplashAct reads them) and the player
 * notification's id.
 */
package com.winjit.musiclib;

import android.app.Activity;

public class BaseActivity extends Activity {
    public static final String[] StreamingQualityOptionsItems = {"2G/EDGE", "3G/Wi-Fi", "HIGH"};
    public static int iNotificationID = 1001;
}
