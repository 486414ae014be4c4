/*
 * Starts one interstitial load per run. It builds a new InterstitialAd for the activity with the
 * configured unit id and requests an ad. It then attaches an InterstitialAdListener holding this
 * runnable, for its activity, and the ad, so the listener can show the ad later.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galvatia.love.heartbreak.HomeAct;
import com.winjit.musiclib.utilities.AppConstants;

public class InterstitialLoaderRunnable implements Runnable {
    final HomeAct activity;

    public InterstitialLoaderRunnable(HomeAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        InterstitialAd adView = new InterstitialAd(
                this.activity);
        adView.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new InterstitialAdListener(this, adView));
    }
}
