/*
 * Click handler for the close button of CampaignAds. In the tests, a close brings back the same
 * HomeAct with ads turned on again.
 */
package unnamed;

import android.view.View;

import com.galvatia.love.heartbreak.CampaignAds;

public class CloseClickListener implements View.OnClickListener {
    final CampaignAds activity;

    public CloseClickListener(CampaignAds activity) {
        this.activity = activity;
    }

    // Closing does what back does.
    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
