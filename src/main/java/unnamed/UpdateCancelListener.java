/*
 * Key handler for the update dialog. A back press both dismisses the dialog and finishes
 * SplashAct, so the activity is never left open behind a dismissed dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvatia.love.heartbreak.SplashAct;

public class UpdateCancelListener implements DialogInterface.OnKeyListener {
    final SplashAct activity;

    public UpdateCancelListener(SplashAct activity) {
        this.activity = activity;
    }

    // Back leaves the app; other keys are left to the dialog.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        this.activity.finish();
        // Returning true consumes the key, so the dialog's own cancel handling never sees it.
        return true;
    }
}
