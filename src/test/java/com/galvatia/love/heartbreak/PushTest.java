/*
 * Checks push handling: registration runs at most once a day, and a token post records its time
 * only on a 200 answer. A message broadcast posts a notification that opens SplashAct, and a
 * restart broadcast starts SplashAct and sets the library's settings again. State passes through
 * the app's preferences and through AppCase's postCode and posts.
 */
package com.galvatia.love.heartbreak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.android.gcm.GCMRegistrar;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.utilities.Utilities;
import com.winjit.musiclib.v2.BaseAct;
import com.winjit.musiclib.v2.fragment.AboutUsFragment;
import com.winjit.musiclib.v2.fragment.SongListFragment;
import com.winjit.pushnotification.android.GCMIntentService;

import org.junit.Test;

import unnamed.TokenPostRunnable;

public class PushTest extends AppCase {
	/**
	 * 24 × 60 × 60 × 1000 milliseconds.
	 */
	static final long DAY = 86_400_000L;

	@Test
	public void registrationHappensOnlyADayAfterTheLast() {
		// The last registration is set a minute short of a day ago, so the first start must not
		// register. The second write puts it a minute past a day, and the permission result then
		// registers.
		prefs().edit().putLong(AppConstants.TOKEN_REGISTRATION_TIME, System.currentTimeMillis() - DAY + 60_000).commit();
		SplashAct splash = start("HIGH");
		assertEquals("", GCMRegistrar.getRegistrationId(app.app));
		prefs().edit().putLong(AppConstants.TOKEN_REGISTRATION_TIME, System.currentTimeMillis() - DAY - 60_000).commit();
		splash.onRequestPermissionsResult(101, new String[0], new int[0]);
		String token = GCMRegistrar.getRegistrationId(app.app);
		assertFalse(token.isEmpty());
		assertEquals(token, prefs().getString("USER_TOKEN", null));
		assertEquals("Heartbreak Songs", prefs().getString(GCMIntentService.APP_NAME, null));
	}

	@Test
	public void tokenPostSavesTheTimeOnlyWhenTheServerAnswersSuccess() {
		Utilities utilities = new Utilities(app.app);
		String url = "http://localhost:8765/api/Wine/SetTokenUserData?ProductCode=HEARTBREAK&tokenCode=t1";
		// postCode sets the answer to the next post: 500 leaves the time at its default 0, and 200
		// sets it to about now.
		postCode = 500;
		new TokenPostRunnable(app.launch(), url, utilities).run();
		assertEquals(0, utilities.getFromPreferences(AppConstants.TOKEN_REGISTRATION_TIME, 0L));
		postCode = 200;
		new TokenPostRunnable((SplashAct) app.top(), url, utilities).run();
		assertTrue(System.currentTimeMillis() - utilities.getFromPreferences(AppConstants.TOKEN_REGISTRATION_TIME, 0L) < 5_000);
		// Index 1 is the second post, the one answered with 200; it is recorded as path and query.
		assertEquals("/api/Wine/SetTokenUserData?ProductCode=HEARTBREAK&tokenCode=t1", posts.get(1));
	}

	@Test
	public void pushMessagePostsANotificationThatOpensSplash() throws Exception {
		Intent push = new Intent("com.galvatia.love.heartbreak.PUSH_MESSAGE").setPackage(app.app.getPackageName());
		// A copy goes out first, so the extra put on push below is not in this broadcast.
		app.app.sendBroadcast(new Intent(push));
		app.run(10);
		assertEquals(0, app.notifications().length);
		app.app.sendBroadcast(push.putExtra(GCMIntentService.NOTIFICATION_MESSAGE, "New songs are in"));
		app.run(10);
		StatusBarNotification notification = app.notifications()[0];
		assertEquals("New songs are in", app.describe(notification.getNotification()));
		app.tap(notification);
		app.follow();
		assertTrue(app.top() instanceof SplashAct);
		assertEquals(0, app.notifications().length);
	}

	@Test
	public void restartBroadcastStartsSplashAndSetsUpTheLibrary() {
		// Cleared first, so the check below proves that the restart set it, not an earlier test.
		BaseAct.baseEnt = null;
		app.app.sendBroadcast(new Intent("com.galvatia.love.heartbreak.RESTART").setPackage(app.app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app.app).getNextStartedActivity();
		assertEquals(SplashAct.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
		assertEquals("banner-adspot", BaseAct.baseEnt.Vmax_Banner_Adspot_Id);
		assertEquals(R.layout.songs_screen, SongListFragment.entity.res_layout_song_screen);
		assertEquals(R.layout.aboutus_screen, AboutUsFragment.entity.res_layout_aboutus_screen);
	}
}
