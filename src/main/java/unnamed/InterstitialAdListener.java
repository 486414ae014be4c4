/*
 * Handles the life of one interstitial ad created by InterstitialLoaderRunnable, keeps the shared
 * BaseAct.bShowAds flag in step, and records each outcome through AnalyticsHelper. When the ad
 * loads and showing is allowed, the ad is shown after a short delay. Closing the ad re-enables ads
 * and schedules the next cycle, while a load failure re-enables ads without scheduling one.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.galvatia.love.heartbreak.HomeAct;
import com.winjit.musiclib.helper.AnalyticsHelper;
import com.winjit.musiclib.utilities.MyLog;
import com.winjit.musiclib.v2.BaseAct;

class InterstitialAdListener extends AdListener
{
    final InterstitialLoaderRunnable parent;
    final InterstitialAd ad;

    InterstitialAdListener(
            InterstitialLoaderRunnable parent,
            InterstitialAd ad) {
        super();

        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onAdClosed()
    {
        // Set to true before scheduling so the next cycle is allowed to show an ad.
        BaseAct.bShowAds = true;
        HomeAct.scheduleAdFor(this.parent.activity);

        super.onAdClosed();

        AnalyticsHelper.getInstance(
                this.parent.activity).TrackEvent(
                "AdMob Interstitials closed"
                , "AdMob Interstitials closed"
                , "AdMob Interstitials closed"
                , null);
    }

    @Override
    public void onAdFailedToLoad(
            final int errorCode)
    {
        // Reset so a later load or campaign run can still show an ad, though no new cycle is
        // scheduled from here.
        BaseAct.bShowAds = true;
        super.onAdFailedToLoad(errorCode);
        MyLog.e("SplashActivity", "started onAdFailedToLoad errorCode="
                + errorCode);

        AnalyticsHelper.getInstance(
                this.parent.activity).TrackEvent(
                "AdMob Interstitials failed"
                , "AdMob Interstitials failed"
                , "AdMob Interstitials failed"
                , null);
    }

    @Override
    public void onAdLoaded() {
        // The ad is shown only when the flag allows it, and the flag is cleared in either case, so
        // a second loaded ad is not shown.
        if (BaseAct.bShowAds) {
            Toast.makeText(
                    this.parent.activity.getApplicationContext(),
                    "Loading Ad.", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the current thread's looper, and InterstitialShowRunnable
            // shows the ad 1000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new InterstitialShowRunnable(this), 1000);
        }
        BaseAct.bShowAds = false;

        AnalyticsHelper
                .getInstance(
                        this.parent.activity)
                .TrackEvent(
                        "AdMob Interstitials shown"
                        , "AdMob Interstitials shown",
                        "AdMob Interstitials shown"
                        , null);
    }
}
