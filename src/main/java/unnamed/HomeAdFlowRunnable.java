/*
 * Decides on each run whether to show an ad now or hand control back to HomeAct.scheduleAdFor. An
 * ad is shown only when the device is online, HomeAct reports the app in the foreground, and the
 * shared BaseAct.bShowAds flag is set; if any of these checks fails, the ad is scheduled again
 * instead.
 */
package unnamed;

import android.content.Intent;

import com.galvatia.love.heartbreak.CampaignAds;
import com.galvatia.love.heartbreak.HomeAct;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.v2.BaseAct;

public class HomeAdFlowRunnable implements Runnable
{
    final HomeAct activity;

    public HomeAdFlowRunnable(HomeAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.utilities.isOnline()) {
            if(HomeAct.isAppForegroundFor(this.activity)) {
                if (BaseAct.bShowAds) {
                    if (AppConstants.isCampgionAd) {
                        // Cleared before the launch so that InterstitialAdListener and later runs
                        // skip showing another ad.
                        BaseAct.bShowAds = false;
                        // The campaign id comes from preferences and falls back to the built-in ad
                        // unit constant when none is stored.
                        String CampgionId = activity.utilities
                                .getFromPreferences(
                                        AppConstants.ADMOB_CAMPGION_PREFERENCE_STRING,
                                        AppConstants.ADMOB_CAMPGION_AD_UNIT_ID);
                        // If the connection dropped since the first check, nothing is launched and
                        // nothing is rescheduled here.
                        if (this.activity.utilities.isOnline()) {

                            Intent campagion = new Intent(this.activity, CampaignAds.class);
                            campagion.putExtra("CampagionID", CampgionId);
                            this.activity.startActivity(campagion);

                        }
                    } else {
                        HomeAct.showCampaignAdFor(this.activity);
                    }
                } else {
                    HomeAct.scheduleAdFor(this.activity);
                }
            }
            else
            {
                HomeAct.scheduleAdFor(this.activity);
            }
        } else {
            HomeAct.scheduleAdFor(this.activity);
        }
    }
}
