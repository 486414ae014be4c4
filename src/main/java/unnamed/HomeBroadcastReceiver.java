/*
 * Receives broadcasts for one HomeAct and answers every one, whatever its intent, by calling
 * HomeAct.scheduleAdFor for that activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvatia.love.heartbreak.HomeAct;

public class HomeBroadcastReceiver extends BroadcastReceiver
{
    final HomeAct activity;

    public HomeBroadcastReceiver(HomeAct activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onReceive(
            final Context context,
            final Intent intent)
    {
        HomeAct.scheduleAdFor(this.activity);
    }
}
