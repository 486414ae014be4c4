/*
 * Dialog button handler that exits the app. It releases the shared media player, cancels the
 * notification with BaseActivity.iNotificationID, dismisses the dialog, finishes the activity and
 * finally kills the process.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;

import com.galvatia.love.heartbreak.HomeAct;
import com.winjit.musiclib.BaseActivity;
import com.winjit.musiclib.v2.BaseAct;

public class ExitClickListener implements DialogInterface.OnClickListener
{
    final HomeAct activity;

    public ExitClickListener(HomeAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // A playing player is stopped first, the player is reset in both cases, and the shared
            // field is set to null so later code sees no player.
            if (BaseAct.mediaPlayer != null) {
                if (BaseAct.mediaPlayer.isPlaying()) {
                    BaseAct.mediaPlayer.stop();
                    BaseAct.mediaPlayer.reset();
                    BaseAct.mediaPlayer = null;
                } else {
                    BaseAct.mediaPlayer.reset();
                    BaseAct.mediaPlayer = null;
                }
            }
        } catch (Exception p) {
            // Failures here are only printed, so the exit steps below still run.
            p.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) this.activity.getSystemService(Application.NOTIFICATION_SERVICE);
        manager.cancel(BaseActivity.iNotificationID);
        dialog.dismiss();
        this.activity.finish();
        // Killing the process ends all code at once, so every cleanup step must come before this
        // line.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
