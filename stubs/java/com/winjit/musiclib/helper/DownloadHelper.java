/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the song download helper; SplashAct only creates it and hands it out.
 */
package com.winjit.musiclib.helper;

import android.app.Activity;

public class DownloadHelper {
    private final Activity activity;

    public DownloadHelper(Activity activity) {
        this.activity = activity;
    }
}
