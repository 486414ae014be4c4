/*
 * Sends one POST to the given url. Only a 200 reply stores the current time in milliseconds under
 * AppConstants.TOKEN_REGISTRATION_TIME through Utilities. Any other status is logged, and a
 * connection error is printed. In neither case is the time saved.
 */
package unnamed;

import android.util.Log;

import com.galvatia.love.heartbreak.SplashAct;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.utilities.Utilities;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the device's registration (carried in the url's query) to the push server; on success
 * the time is saved so that registration waits a day.
 */
public class TokenPostRunnable implements Runnable {
    final SplashAct activity;
    final String url;
    final Utilities utilities;

    public TokenPostRunnable(SplashAct activity, String url, Utilities utilities) {
        this.activity = activity;
        this.url = url;
        this.utilities = utilities;
    }

    @Override
    public void run() {
        try {
            // No body is written, so the request carries only what is in the url.
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod("POST");
            // getResponseCode sends the request and blocks until the reply comes, so run has to be
            // called off the main thread.
            int code = connection.getResponseCode();
            // The reply body is never read, so the connection is dropped before the code is
            // checked.
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) {
                this.utilities.saveInPreferences(AppConstants.TOKEN_REGISTRATION_TIME, System.currentTimeMillis());
            } else {
                Log.e("TokenPostRunnable", "registration refused: HTTP " + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
