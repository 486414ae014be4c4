/*
 * Web client for the campaign page in CampaignAds. It sends store links out to the store app and
 * takes down the activity's progress dialog once a page has loaded.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvatia.love.heartbreak.CampaignAds;

import java.net.URL;

public class CampaignWebViewClient extends WebViewClient {
    final CampaignAds activity;

    public CampaignWebViewClient(CampaignAds activity) {
        this.activity = activity;
    }

    /**
     * A store link opens the store app at the linked id; other links load in the view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!this.activity.containsIgnoreCase(url, "play.google.com")) {
            return false;
        }
        try {
            // A malformed url or a failed activity start lands in the catch. True is returned
            // either way, so the WebView never loads a store link itself.
            String id = CampaignAds.parseQuery(new URL(url), url).get("id");
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog may be null or already dismissed, and both cases are skipped.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
