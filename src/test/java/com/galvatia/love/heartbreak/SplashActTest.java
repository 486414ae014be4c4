/*
 * Drives SplashAct through start-up against the test server's files. This covers the permission
 * request, the default-quality dialog and the analytics calls. It also covers the version check,
 * which may save a version, set ad settings, offer a new catalogue or force an update. Most tests
 * start through AppCase's start with a saved quality, which skips the quality dialog. titles reads
 * the catalogue handed to the next screen, and shows checks the top dialog by its title.
 */
package com.galvatia.love.heartbreak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.v2.BaseAct;
import com.winjit.musiclib.v2.PlayerAct;
import com.winjit.musiclib.v2.fragment.FavouriteListFragment;
import com.winjit.musiclib.v2.fragment.SongListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigLoader;

public class SplashActTest extends AppCase {
	/**
	 * The bundled catalogue's titles in order; a test expecting them shows that the server's
	 * catalogue was not used.
	 */
	static final List<String> BUNDLED = List.of("Sad Songs", "Breakup", "All Songs");

	/**
	 * Reads the categories the next screen was started with; an intent without Cat_LIST throws.
	 */
	static List<String> titles(Intent intent) {
		List<String> titles = new ArrayList<>();
		intent.getParcelableArrayListExtra("Cat_LIST").forEach(category -> titles.add(((CategoryModelClass) category).getTitle()));
		return titles;
	}

	static boolean shows(String title) {
		// A prefix test on the dialog's description, false when no dialog is up.
		return AppDriver.dialog() != null && AppDriver.describe(AppDriver.dialog()).startsWith(title);
	}

	@Test
	public void firstStartAsksPermissionsThenSavesTheQualityPicked() {
		SplashAct splash = app.launch();
		app.follow();
		assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_PHONE_STATE]",
				List.of(app.external.get(0).getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).toString());
		// Empty arrays are enough for the app to go on to the quality dialog.
		splash.onRequestPermissionsResult(101, new String[0], new int[0]);
		app.settle();
		assertEquals("Select Default Audio Quality |  | [2G/EDGE, 3G/Wi-Fi, HIGH] | []", AppDriver.describe(AppDriver.dialog()));
		// The items are BaseActivity's quality options in order, so item 2 picks HIGH.
		shadowOf((AlertDialog) AppDriver.dialog()).clickOnItem(2);
		app.settle();
		assertEquals("HIGH", prefs().getString(QUALITY, null));
		assertEquals("Default audio quality set successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(shows("New Song List"));
	}

	@Test
	public void savedQualitySkipsTheDialogAndTheLibraryGetsItsSettings() {
		start("HIGH");
		assertTrue(shows("New Song List"));
		assertEquals("Heartbreak Songs", BaseAct.baseEnt.strBaseTitle);
		assertEquals(R.id.xrclvwSongs, SongListFragment.entity.res_id_rclvwSongs);
		assertEquals(R.layout.favourites_list_item, FavouriteListFragment.entity.res_layout_favourite_list_item);
		assertEquals(R.layout.player_screen, PlayerAct.entity.res_layout_player_screen);
		assertEquals("Heartbreak Songs", AppConstants.DialogTitle);
	}

	@Test
	public void newerVersionIsSavedAndInterstitialLimitZeroGivesSixty() {
		files.put("/version.json", version(2.5f, 1, 0, "false"));
		start("HIGH");
		assertEquals(2.5f, prefs().getFloat("VERSION", 0), 0);
		assertTrue(shows("New Song List"));
		assertEquals(60, AppConstants.iAdsAfterTimeLimit);
		assertEquals("banner-x interstitial-x native-x false", AppConstants.ADMOB_BANNER_AD_UNIT_ID + " "
				+ AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID + " " + AppConstants.ADMOB_NATIVE_ID + " " + AppConstants.isCampgionAd);
	}

	@Test
	public void enabledCampaignIsAppliedAndSaved() {
		files.put("/version.json", version(2.5f, 1, 30, "true"));
		start("HIGH");
		assertTrue(AppConstants.isCampgionAd);
		assertEquals(5, AppConstants.iAdsAfterTimeLimit);
		assertEquals("http://localhost:8765/campaign.html", prefs().getString(AppConstants.ADMOB_CAMPGION_PREFERENCE_STRING, null));
	}

	@Test
	public void noUpdateWhenTheVersionIsNotAboveTheSavedOne() {
		prefs().edit().putFloat("VERSION", 2.1f).commit();
		start("HIGH");
		assertEquals(BUNDLED, titles(app.top().getIntent()));
	}

	@Test
	public void noUpdateWhenTheVersionDataIsUnchanged() {
		files.put("/version.json", version(2.5f, 1, 30, "false"));
		// The served JSON is saved beforehand as the last seen version data, so the app finds
		// nothing changed.
		app.app.getSharedPreferences("Version", 0).edit().putString("Version", files.get("/version.json")).commit();
		start("HIGH");
		assertTrue(app.top() instanceof HomeAct);
		// Getting back the default 2.0 passed to getFloat shows that VERSION was never written.
		assertEquals(2.0f, prefs().getFloat("VERSION", 2.0f), 0);
	}

	@Test
	public void offlineShowsTheNetworkErrorAndTheLocalCatalogue() {
		app.setOnline(false);
		start("HIGH");
		assertEquals("No network connection. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals(BUNDLED, titles(app.top().getIntent()));
	}

	@Test
	public void forcedUpdateOpensTheStoreListingOtherKeysDoNothing() {
		files.put("/version.json", version(2.1f, 11, 30, "false"));
		SplashAct splash = start("HIGH");
		assertEquals("Update available | Version 3.0 is out. Please update the app to go on. | [Update now]",
				AppDriver.describe(AppDriver.dialog()));
		// A volume key neither closes the dialog nor finishes the activity; only back or the
		// button leave.
		AppDriver.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(splash.isFinishing());
		app.press("Update now");
		app.run(10);
		// No store app resolves here, so the https web listing opens; the next test gives the
		// market: link a store to go to.
		assertEquals("https://play.google.com/store/apps/details?id=com.galvatia.love.heartbreak",
				app.external.get(app.external.size() - 1).getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theStoreListingOpensInTheStoreAppWhereItIsInstalled() {
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.name = "Store";
		store.activityInfo.applicationInfo = new ApplicationInfo();
		store.activityInfo.applicationInfo.packageName = "com.android.vending";
		Uri listing = Uri.parse("market://details?id=com.galvatia.love.heartbreak");
		// Makes the market: listing resolve to a store activity, which openPlayStoreListing must
		// then target by component.
		shadowOf(app.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, listing), store);
		SplashAct.openPlayStoreListing(app.app);
		Intent started = shadowOf(app.app).getNextStartedActivity();
		assertEquals("com.android.vending/Store " + listing, started.getComponent().flattenToString() + " " + started.getData());
	}

	@Test
	public void backOnTheUpdateDialogLeaves() {
		files.put("/version.json", version(2.1f, 11, 30, "false"));
		SplashAct splash = start("HIGH");
		// The key-down of back alone finishes the activity and removes the dialog.
		AppDriver.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		assertNull(AppDriver.dialog());
	}

	@Test
	public void updateDialogOnlyForNonZeroVersionsWithThresholdAboveTheInstalledOne() {
		SplashAct splash = start("HIGH");
		PackageInfo installed = shadowOf(app.app.getPackageManager()).getInternalMutablePackageInfo(app.app.getPackageName());
		// Each row is current, threshold, installed versionCode, and whether the update dialog
		// shows. {0,11,1,0} shows none because current is 0. {1,0,1,0} and {1,11,12,0} show none
		// because the threshold is below the installed code, and {1,10,10,0} shows none because
		// equal is not above. Only {1,11,10,1} shows the dialog, as 11 is above 10. That row must
		// stay last, since getLatestDialog would keep returning its dialog on later rows.
		for (int[] c : new int[][] {{0, 11, 1, 0}, {1, 0, 1, 0}, {1, 10, 10, 0}, {1, 11, 12, 0}, {1, 11, 10, 1}}) {
			// Changing this mutable package info changes the version code the app sees as
			// installed.
			installed.versionCode = c[2];
			VersionCls version = new Gson().fromJson("{android:{current:" + c[0] + ",threshold:" + c[1] + "}}", VersionCls.class);
			splash.handleVersion(version, false);
			assertEquals(c[3] == 1, AppDriver.describe(ShadowDialog.getLatestDialog()).startsWith("Update available"));
		}
	}

	@Test
	public void viewNewSongsLoadsAndKeepsTheServerCatalogue() {
		start("HIGH");
		app.press("Yes. View");
		app.settle();
		// "Yes. View" switches to the server catalogue, and the loader's local copy afterwards
		// proves that it was saved.
		assertEquals(List.of("New"), titles(app.top().getIntent()));
		assertEquals("New", new ConfigLoader(app.app, "Version").loadLocal().getCategories().get(0).getTitle());
	}

	@Test
	public void anUnreadableCatalogueUrlGivesTheBundledCatalogue() throws Exception {
		ConfigLoader loader = new ConfigLoader(app.app, "Version");
		// 3 is the bundled count, the length of BUNDLED.
		assertEquals(3, loader.loadFromUrl("http://localhost:8765/missing.json", "songs.json").getCategories().size());
	}

	@Test
	public void startAndStopAreTracked() {
		home("HIGH");
		List<String> logs = new ArrayList<>();
		ShadowLog.getLogsForTag("StandIn").forEach(item -> logs.add(item.msg));
		// The exact text follows the order in which MapBuilder puts the fields, and &ev is null
		// because no value is given.
		assertTrue(logs.contains("analytics send: {&t=event, &ec=Splash screen, &ea=Screen viewed, &el=App Start, &ev=null}"));
		assertTrue(logs.contains("analytics activityStop: SplashAct"));
	}
}
