/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * its analytics helper, which hands each event on to the tracker (a stand-in, see EasyTracker).
 */
package com.winjit.musiclib.helper;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private final Context context;

    private AnalyticsHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper(context);
        }
        return instance;
    }

    public void TrackEvent(String category, String action, String label, Long value) {
        EasyTracker.getInstance(context).send(MapBuilder.createEvent(category, action, label, value).build());
    }
}
