/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the network state, the default SharedPreferences and the library's messages.
 */
package com.winjit.musiclib.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Utilities {
    private final Context context;

    public Utilities(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        return isOnline(context);
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void saveInPreferences(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public void saveInPreferences(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public String getFromPreferences(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public long getFromPreferences(String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    // callers reach this from background threads too, so the toast goes to the main thread
    public void showNetworkErrotToast(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, AppConstants.NetworkNotAvailable, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showAlertDialog(String message, Context context) {
        new AlertDialog.Builder(context).setTitle(AppConstants.DialogTitle).setMessage(message)
                .setPositiveButton("OK", null).show();
    }
}
