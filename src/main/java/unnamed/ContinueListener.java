/*
 * Handler for the "No. Continue" button of the new-songs prompt. It starts SplashAct's
 * ConfigLoadTask with false, and the tests show this leads on to HomeAct.
 */
package unnamed;

import android.content.DialogInterface;

import com.galvatia.love.heartbreak.SplashAct;

public class ContinueListener implements DialogInterface.OnClickListener {
    final SplashAct activity;

    public ContinueListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the local catalogue
        this.activity.new ConfigLoadTask(false).execute();
    }
}
