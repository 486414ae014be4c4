/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * its log, handed on to android.util.Log.
 */
package com.winjit.musiclib.utilities;

import android.util.Log;

public class MyLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
