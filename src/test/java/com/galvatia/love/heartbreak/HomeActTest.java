/*
 * Each test reaches HomeAct through AppCase.home, so the version and catalogue come from the local
 * server and the bundled asset. It then acts on views, dialogs or the clock and checks what
 * AppDriver reports. Ads and analytics are checked from log lines under the tag "StandIn".
 */
package com.galvatia.love.heartbreak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.winjit.musiclib.BaseActivity;
import com.winjit.musiclib.template.AudioCls;
import com.winjit.musiclib.template.HomeItemCls;
import com.winjit.musiclib.v2.BaseAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeActTest extends AppCase {
	/**
	 * Counts the log lines under tag "StandIn" that start with "interstitial ad shown".
	 */
	static long ads() {
		return ShadowLog.getLogsForTag("StandIn").stream().filter(item -> item.msg.startsWith("interstitial ad shown")).count();
	}

	@Test
	public void catalogueFillsTheGridAndFailedImagesLeaveTheTitles() {
		HomeAct home = home("HIGH");
		// Waits until the third cell's image load has failed and been hidden. The titles come from
		// the local catalogue rather than the server's "New", because home continues without the
		// new songs.
		assertTrue(app.waitFor(() -> AppDriver.describe(home).get(3).startsWith("cell 2: image hidden")));
		assertEquals(List.of("HomeAct", "cell 0: image hidden, title 'Sad Songs' shown", "cell 1: image hidden, title 'Breakup' shown",
				"cell 2: image hidden, title 'All Songs' shown"), AppDriver.describe(home));
		ArrayList<AudioCls> songs = home.getIntent().getParcelableArrayListExtra("SONG_LIST");
		// With quality "HIGH", the stream link is the one in the mid folder.
		assertEquals("http://localhost:8765/audio/mid/1.mp3", songs.get(0).getStrSLink());
	}

	@Test
	public void lowQualityStreamsTheLowLink() {
		ArrayList<AudioCls> songs = home("2G/EDGE").getIntent().getParcelableArrayListExtra("SONG_LIST");
		// A saved quality of "2G/EDGE" picks the low folder instead.
		assertEquals("http://localhost:8765/audio/low/1.mp3", songs.get(0).getStrSLink());
	}

	@Test
	public void noCategoryListShowsDataNotAvailable() {
		// This catalogue has no Categories key, so the parsed list is null. "Yes. View" loads this
		// server copy and gets the message dialog.
		files.put("/songs.json", "{Songs:[],MoreApps:[]}");
		start("HIGH");
		app.press("Yes. View");
		app.settle();
		assertEquals("Heartbreak Songs | Data not available. Please try again later. | [OK]", AppDriver.describe(AppDriver.dialog()));
	}

	@Test
	public void categoryOpensTheLibraryWithItsSongsMatchedByAlbum() {
		HomeAct home = home("HIGH");
		GridView grid = home.findViewById(R.id.xgridViewHomeCategory);
		// Position 1 is "Breakup". follow then opens the library activity that the click started.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		app.follow();
		// Only songs whose album matches the category title are listed, two of them here.
		assertEquals(List.of("BaseAct", "title: Breakup", "song: Broken Promise", "song: Goodbye Station"), AppDriver.describe(app.top()));
		Intent intent = app.top().getIntent();
		// 2 is Breakup's place in the menu list checked below, counting Home as 0.
		assertEquals(2, intent.getIntExtra("com.winjit.musiclib.v2.FIRST_FRAGMENT_INDEX", 0));
		List<String> titles = new ArrayList<>();
		ArrayList<HomeItemCls> items = intent.getParcelableArrayListExtra("com.winjit.musiclib.v2.HOME_ITEMS_LIST");
		items.forEach(item -> titles.add(item.getStrTitleText()));
		assertEquals(List.of("Home", "Sad Songs", "Breakup", "All Songs", "Settings", "Favourites", "Share App", "About Us"), titles);
		// Item 3, "All Songs", carries every song, five of them in the local catalogue.
		assertEquals(5, items.get(3).getAlAudio().size());
		assertEquals(1, intent.getParcelableArrayListExtra("com.winjit.musiclib.v2.MORE_APPS_LIST").size());
		// The click is also reported as an analytics event, seen in the "StandIn" log.
		assertTrue(ShadowLog.getLogsForTag("StandIn").stream().anyMatch(item -> item.msg.contains("&ea=Category Clicked - Breakup")));
	}

	@Test
	public void exitAsksThenStopsThePlayerCancelsItsNotificationAndFinishes() {
		HomeAct home = home("HIGH");
		// A player and a notification under the library's id give the exit path something to stop
		// and cancel.
		BaseAct.mediaPlayer = new MediaPlayer();
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(BaseActivity.iNotificationID, new Notification());
		home.onBackPressed();
		assertEquals("Heartbreak Songs | Are you sure you want to exit? | [Yes. Exit, No. Continue]", AppDriver.describe(AppDriver.dialog()));
		app.press("No. Continue");
		// run(10) lets the click handler and the dismissal finish.
		app.run(10);
		assertNull(AppDriver.dialog());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		app.press("Yes. Exit");
		app.run(10);
		assertNull(BaseAct.mediaPlayer);
		assertEquals(0, app.notifications().length);
		assertTrue(home.isFinishing());
		// The last check finds no receiver left for "activity-2-initialized", since sendBroadcast
		// returns false when nobody receives it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(LocalBroadcastManager.getInstance(app.app).sendBroadcast(new Intent("activity-2-initialized")));
	}

	@Test
	public void interstitialShowsAfterTheLimitTimerOnlyReArmsOfflineInTheBackgroundOrWithAnAdUp() {
		// Trace with the 30 s limit. Offline through the first expiry at 30 s, nothing shows and
		// the timer re-arms. Online, the expiry at 60 s shows the ad, so there are none by 59 s
		// and one by 62 s. In the background at 90 s it re-arms, and in the foreground at 120 s it
		// shows. With bShowAds off at 150 s it re-arms, and at 180 s it shows the third.
		home("HIGH");
		app.setOnline(false);
		app.run(31_000);
		app.setOnline(true);
		app.run(28_000);
		assertEquals(0, ads());
		app.run(3_000);
		// The "Loading Ad." toast goes with the ad.
		assertEquals("Loading Ad.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ads());
		// Showing the interstitial leaves bShowAds on.
		assertTrue(BaseAct.bShowAds);
		app.setForeground(false);
		app.run(31_000);
		app.setForeground(true);
		app.run(31_000);
		assertEquals(2, ads());
		BaseAct.bShowAds = false;
		app.run(31_000);
		BaseAct.bShowAds = true;
		app.run(31_000);
		assertEquals(3, ads());
	}

	@Test
	public void campaignShowsItsPageOpensStoreLinksAndCloseReArmsHome() {
		// Campaign on, with TimeLimit 5 s, so 6 s after home CampaignAds is on top.
		files.put("/version.json", version(2.1f, 1, 30, "true"));
		HomeAct home = home("HIGH");
		app.run(6_000);
		CampaignAds ads = (CampaignAds) app.top();
		assertEquals(List.of("CampaignAds", "web page: http://localhost:8765/campaign.html"), AppDriver.describe(ads));
		// bShowAds is off while the campaign shows.
		assertFalse(BaseAct.bShowAds);
		WebView web = ads.findViewById(R.id.webView1);
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(ads.progressDialog.isShowing());
		// onPageFinished is called by hand, because the WebView under Robolectric loads nothing.
		client.onPageFinished(web, "http://localhost:8765/campaign.html");
		assertFalse(ads.progressDialog.isShowing());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:8765/more.html"));
		// The upper-case host still matches. Only the id is taken from the query, and the referrer
		// is dropped.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://PLAY.google.com/store/apps/details?id=com.galvatia.rainy&referrer=ad"));
		// follow moves the store intent into external, since it is not addressed to this app.
		app.follow();
		assertEquals("market://details?id=com.galvatia.rainy", app.external.get(app.external.size() - 1).getDataString());
		ads.findViewById(R.id.ivcosedbtn).performClick();
		app.run(10);
		// Close brings back the same HomeAct with ads on. The campaign timer starts again, so
		// another 6 s brings the page back.
		assertSame(home, app.top());
		assertTrue(BaseAct.bShowAds);
		app.run(6_000);
		assertTrue(app.top() instanceof CampaignAds);
	}
}
