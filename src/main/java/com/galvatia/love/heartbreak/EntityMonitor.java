/*
 * On any broadcast it receives, launches SplashAct in a new task, because a receiver context has
 * no activity stack, then calls three SplashAct setup methods with the receiving context.
 */
package com.galvatia.love.heartbreak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EntityMonitor extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intentx = new Intent(context, SplashAct.class);
		intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentx);
		
		SplashAct objsplash = new SplashAct();
		objsplash.setupBaseScreen(context);
		objsplash.setupSongListFragment(context);
		objsplash.setupAboutUsFragment(context);
	}

}
