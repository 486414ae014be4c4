/*
 * Click handler for the update dialog's update button. Whichever button index is passed, it opens
 * the app's store listing through SplashAct.openPlayStoreListing and then finishes SplashAct.
 */
package unnamed;

import android.content.DialogInterface;

import com.galvatia.love.heartbreak.SplashAct;

public class UpdateNowListener implements DialogInterface.OnClickListener {
    final SplashAct activity;

    public UpdateNowListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashAct.openPlayStoreListing(this.activity);
        this.activity.finish();
    }
}
