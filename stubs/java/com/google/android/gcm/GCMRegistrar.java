/*
 * Plain stand-in for Google Cloud Messaging's registrar (not rebuilt): register() keeps a new
 * random token in the app's preferences, which getRegistrationId gives ("" before that).
 */
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "registration_id";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    /**
     * Unlike GCM, the token is kept at once, and no onRegistered callback reaches the app's
     * service.
     */
    public static void register(Context context, String... senderIds) {
        String token = UUID.randomUUID().toString();
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(REGISTRATION_ID, token).commit();
        Log.i("StandIn", "push token registered: " + token);
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(REGISTRATION_ID, "");
    }

    public static void onDestroy(Context context) {
    }
}
