/*
 * Plain stand-in for Google Analytics v3 (not rebuilt): logs (tag StandIn) each event it is sent
 * and each activity stop instead of sending them.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
    private static EasyTracker instance;

    private EasyTracker() {
    }

    /**
     * The context is ignored here; the real tracker reads its analytics.xml settings through it.
     */
    public static EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void send(Map<String, String> params) {
        Log.i("StandIn", "analytics send: " + params);
    }

    public void activityStop(Activity activity) {
        Log.i("StandIn", "analytics activityStop: " + activity.getClass().getSimpleName());
    }
}
