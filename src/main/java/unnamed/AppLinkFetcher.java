/*
 * Declares a single operation that maps a Uri to a BackgroundTask producing AppLinkData.
 */
package unnamed;

import android.net.Uri;

public interface AppLinkFetcher {
     BackgroundTask<AppLinkData> getAppLinkFromUrlInBackground(Uri uri);
}
