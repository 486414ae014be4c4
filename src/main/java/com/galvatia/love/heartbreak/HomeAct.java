/*
 * Home screen that shows the categories passed in its launch intent as a grid and opens BaseAct on
 * the chosen one. initViews reads Cat_LIST, SONG_LIST and MORE_APPS, and populateHomeItems then
 * builds the navigation list in a fixed order: Home, one entry per category holding that
 * category's songs, Settings, Favourites, Share App and About Us. An interstitial ad is scheduled
 * on a Handler after AppConstants.iAdsAfterTimeLimit seconds unless the screen was opened from a
 * notification. The static ...For helpers let separate runnable and receiver classes reach the
 * private ad and foreground methods.
 */
package com.galvatia.love.heartbreak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.winjit.musiclib.AboutUsAct;
import com.winjit.musiclib.FavouriteListActivity;
import com.winjit.musiclib.SongListAct;
import com.winjit.musiclib.helper.AnalyticsHelper;
import com.winjit.musiclib.template.AudioCls;
import com.winjit.musiclib.template.HomeItemCls;
import com.winjit.musiclib.template.MoreAppsCls;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.utilities.Utilities;
import com.winjit.musiclib.v2.BaseAct;
import com.winjit.musiclib.v2.fragment.AboutUsFragment;
import com.winjit.musiclib.v2.fragment.FavouriteListFragment;
import com.winjit.musiclib.v2.fragment.SongListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryGridAdapter;
import unnamed.ExitClickListener;
import unnamed.DismissClickListener;
import unnamed.HomeAdFlowRunnable;
import unnamed.HomeBroadcastReceiver;
import unnamed.InterstitialLoaderRunnable;

public class HomeAct extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * Set to this activity in initViews; openCategory builds its intent from it.
	 */
	Context context;
	Intent intent;
	
	ArrayList<AudioCls> songs = new ArrayList<AudioCls>();
	
	GridView categoryGrid;

	/**
	 * Replaced by the Cat_LIST extra; its positions match grid positions and, shifted by one,
	 * homeItems positions.
	 */
	ArrayList<CategoryModelClass> categories = new ArrayList<CategoryModelClass>();
	CategoryGridAdapter categoryAdapter;
	private GridView spareGrid;

	ArrayList<AudioCls> albumSongs = new ArrayList<AudioCls>();

	/**
	 * When populated, index 0 is the Home entry, so category i sits at i + 1.
	 */
	ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
	ArrayList<MoreAppsCls> moreApps = new ArrayList<MoreAppsCls>();

	/**
	 * True only when the launch intent says so; it suppresses the first ad schedule and is
	 * forwarded to BaseAct.
	 */
	boolean fromNotification = false;

	public Utilities utilities;
	Handler handler = new Handler();
	Runnable adRunnable = new HomeAdFlowRunnable(this);
	HomeBroadcastReceiver mReceiver;

	private RecyclerView.LayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		Intent intent = getIntent();
		// The boolean is read under the ARTIST_ID key; when that key is absent, fromNotification
		// stays false and an ad is scheduled.
		if (intent.hasExtra("com.winjit.musiclib.v2.ARTIST_ID")) {
			fromNotification = intent.getBooleanExtra("com.winjit.musiclib.v2.ARTIST_ID", false);
		}

		if (!fromNotification) {
			scheduleAd();
		}

		initViews();
		mReceiver = new HomeBroadcastReceiver(this);
		// Registered here and removed in onDestroy, so the receiver lives exactly as long as this
		// activity.
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("activity-2-initialized"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	private ArrayList<AudioCls> getSongsByAlbum(String album) {

		ArrayList<AudioCls> result;

		// "All Songs" returns the shared songs list itself rather than a filtered copy, so changes
		// to the result also change songs.
		if ("All Songs".equalsIgnoreCase(album)) {
			result = songs;
		} else {

			if (album != null) {
				album = album.trim();
			}

			result = new ArrayList<AudioCls>();
			// Both names are trimmed and compared case-insensitively, so a category " Sad "
			// matches a song album "sad". A null album name or a null category matches nothing,
			// which yields an empty list.
			for (int i = 0; i < songs.size(); i++) {
				String albumSong = songs.get(i).getStrAlbum();
				if (albumSong != null) {
					albumSong = albumSong.trim();
				}

				if (albumSong != null && albumSong.equalsIgnoreCase(album)) {
					result.add(songs.get(i));
				}
			}
		}

		return result;
	}

	private void openCategory(int index) {

		AnalyticsHelper.getInstance(HomeAct.this).TrackEvent("Category Clicked", "Category Clicked - " + categories.get(index).getTitle(),
				"Category Clicked - " + categories.get(index).getTitle(), null);

		// LIST_ARTIST_ID carries the grid position, while FIRST_FRAGMENT_INDEX adds one because
		// homeItems starts with the Home entry. Tapping the third category (position 2) opens item
		// 3.
		Intent intent = new Intent(context, BaseAct.class);
		intent.putParcelableArrayListExtra("com.winjit.musiclib.v2.HOME_ITEMS_LIST", homeItems);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("LIST_ARTIST_ID", index);
		intent.putExtra("BASE_ARTIST_ID", BaseAct.BASE_ARTIST_ID);
		intent.putExtra("NUM_OF_ARTIST", categories.size());
		intent.putParcelableArrayListExtra("com.winjit.musiclib.v2.MORE_APPS_LIST", moreApps);
		intent.putExtra("FROM_NOTIFICATION", fromNotification);
		intent.putExtra("com.winjit.musiclib.v2.FIRST_FRAGMENT_INDEX", index + 1);
		startActivity(intent);
	}

	/**
	 * Schedules ad showing! All scheduled launches of ad are use same runnable
	 * so previous schedules will be cleared and next will be scheduled.
	 */
	public static void scheduleAdFor(HomeAct act) {
		act.scheduleAd();
	}

	private boolean isAppInForeground() {
		boolean result = false;

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		// Matches the process whose name equals the package name and whose importance is
		// foreground; a null process list gives false.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		if (appProcesses != null) {

			final String packageName = getPackageName();

			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * If app is on foreground.
	 *
	 * @param act Home activity object.
	 */
	public static boolean isAppForegroundFor(HomeAct act) {
		return act.isAppInForeground();
	}

	private void showCampaignAd() {
		// The interstitial is only loaded when the campaign-ad flag is off. runOnUiThread keeps
		// the load on the main thread when the handler or a receiver calls in.
		if (!AppConstants.isCampgionAd) {
			// Show ad here.
			runOnUiThread(new InterstitialLoaderRunnable(this));
		}
	}

	/**
	 * Shows campaign ad now.
	 *
	 * @param act Home activity object.
	 */
	public static void showCampaignAdFor(HomeAct act) {
		act.showCampaignAd();
	}

	private void scheduleAd() {

		if (handler != null && adRunnable != null) {
			// Removing the pending post first keeps at most one ad run queued, so rescheduling
			// restarts the delay.
			handler.removeCallbacks(adRunnable);
		}

		// Converts seconds to milliseconds: a limit of 30 posts the runnable 30000 ms later.
		int complete_milisecond = AppConstants.iAdsAfterTimeLimit * 1000;
		handler.postDelayed(adRunnable, complete_milisecond);
	}

	private void initViews() {

		context = this;

		intent = getIntent();

		categoryGrid = (GridView) findViewById(R.id.xgridViewHomeCategory);

		layoutManager = new LinearLayoutManager(this);

		utilities = new Utilities(context);

		if (intent.hasExtra("Cat_LIST")) {

			// A missing Cat_LIST extra or a null list shows the data-not-available alert, while an
			// empty list shows neither the alert nor a grid adapter.
			categories = intent.getParcelableArrayListExtra("Cat_LIST");
			if (categories != null) {

				if (categories.size() > 0) {
					songs = intent.getParcelableArrayListExtra("SONG_LIST");

					// Runs before MORE_APPS is read below, so at this point moreApps is still the
					// list held before that assignment.
					populateHomeItems();

					spareGrid = new GridView(context);

					categoryAdapter = new CategoryGridAdapter(context, categories);
					categoryGrid.setAdapter(categoryAdapter);

				}
			} else
				utilities.showAlertDialog(getResources().getString(R.string.data_not_available), context);

			if (intent.hasExtra("MORE_APPS")) {
				moreApps = intent.getParcelableArrayListExtra("MORE_APPS");
			}

		} else
			utilities.showAlertDialog(getResources().getString(R.string.data_not_available), context);

		categoryGrid.setOnItemClickListener(this);
	}

	/**
	 * Analyze categories and songs and create buttons for home screen.
	 *
	 * @return true if categories and songs are not null else false.
	 */
	private boolean populateHomeItems() {

		Integer drawableId;
		boolean result = false;

		// Cleared first so a repeated call rebuilds the list instead of appending a second set. If
		// categories or songs is null, the list stays empty and a toast is shown.
		homeItems.clear();

		if (categories != null && songs != null) {
			drawableId = 0;

			HomeItemCls home = new HomeItemCls();
			home.setStrTitleText("Home");
			homeItems.add(home);

			for (int i = 0; i < categories.size(); i++) {
				home = new HomeItemCls();
				home.setStrTitleText(categories.get(i).getTitle());
				home.setAlAudio(getSongsByAlbum(categories.get(i).getTitle()));
				home.setItemActivity(SongListAct.class);
				home.setItemFragment(SongListFragment.class);
				homeItems.add(home);
			}

			for (int i = 0; i < moreApps.size(); i++) {
				MoreAppsCls app = new MoreAppsCls();
				app.setStrAppName(moreApps.get(i).getStrAppName());
				app.setStrAppLink(moreApps.get(i).getStrAppLink());
				app.setStrTLink(moreApps.get(i).getStrTLink());
				moreApps.add(app);
			}

			// Fixed entries follow the categories, and their order is the order passed to BaseAct,
			// so inserting one here shifts those after it.
			home = new HomeItemCls();
			home.setStrTitleText("Settings");
			home.setSettingRequired(true);
			homeItems.add(home);

			home = new HomeItemCls();
			home.setStrTitleText("Favourites");
			home.setItemActivity(FavouriteListActivity.class);
			home.setItemFragment(FavouriteListFragment.class);
			homeItems.add(home);

			home = new HomeItemCls();
			home.setStrTitleText("Share App");
			home.setShareAppRequired(true);
			homeItems.add(home);

			home = new HomeItemCls();
			home.setStrTitleText("About Us");
			home.setItemActivity(AboutUsAct.class);
			home.setItemFragment(AboutUsFragment.class);
			homeItems.add(home);

			result = true;

		} else {
			Toast.makeText(this, "Data Not Avilable", Toast.LENGTH_SHORT).show();
		}

		return result;
	}

	/**
	 * Show exit dialog.
	 */
	@SuppressLint("InlinedApi")
	public void showExitDialog() {

		final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault);

		AlertDialog.Builder alertbox = new AlertDialog.Builder(contextThemeWrapper);
		alertbox.setTitle(getString(getApplicationInfo().labelRes) + "");
		alertbox.setMessage("Are you sure you want to exit?");

		alertbox.setPositiveButton("Yes. Exit", new ExitClickListener(this));
		alertbox.setNegativeButton("No. Continue", new DismissClickListener(this));

		alertbox.show();

	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openCategory(position);
	}

}
