/*
 * Click handler for a single-choice quality dialog. It closes the dialog first, then passes the
 * index of the chosen item to SplashAct.selectQuality.
 */
package unnamed;

import android.content.DialogInterface;

import com.galvatia.love.heartbreak.SplashAct;

public class AudioQualityListener implements DialogInterface.OnClickListener {
    final SplashAct activity;

    public AudioQualityListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.selectQuality(which);
    }
}
