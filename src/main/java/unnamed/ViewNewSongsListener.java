/*
 * Handler for the view button of the new-songs prompt ("Yes. View" in the tests). It runs
 * SplashAct's inner ConfigLoadTask with true, so the task is created on the activity instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.galvatia.love.heartbreak.SplashAct;

public class ViewNewSongsListener implements DialogInterface.OnClickListener {
    final SplashAct activity;

    public ViewNewSongsListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the new catalogue from the server
        this.activity.new ConfigLoadTask(true).execute();
    }
}
