/*
 * Acts as the app's launch screen: it fills static configuration entities for the music library's
 * screens and AppConstants, asks for storage and phone-state permissions on API 23+, may
 * re-register for push notifications, and then starts loading. Loading needs a saved streaming
 * quality first; VersionCheckTask then fetches version info and ad settings, handleVersion shows
 * either a blocking update dialog or the new-songs prompt, and ConfigLoadTask reads the song
 * config, builds the home items and hands them to HomeAct as intent extras. Fields such as
 * configLoader, configResponse, progressDialog and the lists are shared across these async steps,
 * so their order matters.
 */
package com.galvatia.love.heartbreak;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gcm.GCMRegistrar;
import com.winjit.musiclib.AboutUsAct;
import com.winjit.musiclib.BaseActivity;
import com.winjit.musiclib.FavouriteListActivity;
import com.winjit.musiclib.SongListAct;
import com.winjit.musiclib.entity.AboutUsEntity;
import com.winjit.musiclib.entity.SongListEntity;
import com.winjit.musiclib.helper.DownloadHelper;
import com.winjit.musiclib.template.AudioCls;
import com.winjit.musiclib.template.HomeItemCls;
import com.winjit.musiclib.template.MoreAppsCls;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.utilities.MyLog;
import com.winjit.musiclib.utilities.Utilities;
import com.winjit.musiclib.v2.BaseAct;
import com.winjit.musiclib.v2.PlayerAct;
import com.winjit.musiclib.v2.entity.AboutUsEnt;
import com.winjit.musiclib.v2.entity.BaseEnt;
import com.winjit.musiclib.v2.entity.FavouriteListEnt;
import com.winjit.musiclib.v2.entity.NotificationEnt;
import com.winjit.musiclib.v2.entity.PlayerEnt;
import com.winjit.musiclib.v2.entity.SongListEnt;
import com.winjit.musiclib.v2.fragment.AboutUsFragment;
import com.winjit.musiclib.v2.fragment.FavouriteListFragment;
import com.winjit.musiclib.v2.fragment.SongListFragment;
import com.winjit.pushnotification.android.GCMIntentService;
import com.winjit.pushnotification.android.GCMReceiver;
import com.winjit.pushnotification.android.ServerUtilities;
import com.winjit.pushnotification.android.UserRegistration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import unnamed.AdConfig;
import unnamed.AppConfigResponse;
import unnamed.ConfigLoader;
import unnamed.AudioQualityListener;
import unnamed.ViewNewSongsListener;
import unnamed.ContinueListener;
import unnamed.UpdateNowListener;
import unnamed.UpdateCancelListener;
import unnamed.TokenPostRunnable;

/*
 * The first activity of the application
 * It parses the json and sends the parsed
 * data to other activities and fragments
 * for displaying on the screens
 */

public class SplashAct extends Activity {
	String versionName;
	String strVehicleID;
	boolean registrationDone;

	private static final String TAG = "SplashAct";

	/**
	 * Created in onCreate and exposed to other classes only through the static getDownloadHelper
	 * accessor.
	 */
	private DownloadHelper downloadHelper;
	/**
	 * Read from a string resource in onCreate and passed with jsonUrl to configLoader.loadFromUrl
	 * when the config is fetched remotely.
	 */
	String jsonAssetName = "";

	boolean splashFinished = true;
	int splashDelayMillis = 2000;
	int splashStep = 1;

	// *** url is for making server url for json
	String jsonUrl ="";

	// *** contains version url loaded from strings.xml
	String versionXmlUrl ="";

	// *** for checking managing internal and other stuff

	Utilities utils;
	// *** for accessing configloader which parses the json data
	ConfigLoader configLoader;

	// *** parsed data is here
	AppConfigResponse configResponse;

	// *** for songs list loaded from json url
	ArrayList<AudioModelClass> songs = new ArrayList<>();

	// *** for list of more apps
	ArrayList<MoreAppsModelClass> moreAppsList = new ArrayList<>();

	/**
	 * Filled by buildHomeItems in a fixed order and sent to HomeAct as the HOME_ITEMS_LIST extra;
	 * it stays empty when the config fails to load.
	 */
	ArrayList<HomeItemCls> homeItems = new ArrayList<>();

	// *** for list of AudioCls for list of All songs at server
	ArrayList<AudioCls> audioList = new ArrayList<>();

	/**
	 * Copied from moreAppsList by buildHomeItems and sent as the MORE_APPS extra.
	 */
	ArrayList<MoreAppsCls> moreAppsCls = new ArrayList<>();
	/**
	 * Replaced by the parsed categories in ConfigLoadTask.onPostExecute and sent unchanged as the
	 * Cat_LIST extra.
	 */
	ArrayList<CategoryModelClass> categories = new ArrayList<>();

	/**
	 * Quality tiers that getQualityType derives from the saved streaming-quality option text.
	 */
	public enum ParserType {
		LOW, MEDIUM, HIGH
	}

	private ParserType parserType;

	/*
	 * Applies the ad settings received from the server to AppConstants
	 */

	private void applyAdConfig(AppConfigResponse response) {
		// A null response, as when VersionCheckTask ran offline, leaves the resource defaults set
		// by setupAppConstants in place.
		if (response != null) {
			AdConfig bannerAd = response.getBannerAd();
			if (bannerAd != null) {
				AppConstants.ADMOB_BANNER_AD_UNIT_ID = bannerAd.getAdUnitId();
			}
			AdConfig interstitialAd = response.getInterstitialAd();
			if (interstitialAd != null) {
				AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = interstitialAd.getAdUnitId();
				// A time limit of 0 is treated as "not given" and replaced just below, so an
				// interstitial with limit 0 ends up with 60.
				AppConstants.iAdsAfterTimeLimit = interstitialAd.getTimeLimit();
				// fall back to 60 when no limit is given
				if (AppConstants.iAdsAfterTimeLimit == 0) {
					AppConstants.iAdsAfterTimeLimit = 60;
				}
			}
			AdConfig nativeAd = response.getNativeAd();
			if (nativeAd != null) {
				AppConstants.ADMOB_NATIVE_ID = nativeAd.getAdUnitId();
			}
			AdConfig campaignAd = response.getCampaignAd();
			// The campaign ad runs after the interstitial and overwrites iAdsAfterTimeLimit
			// without the 0 fallback: interstitial limit 0 becomes 60, then an enabled campaign
			// with limit 30 sets it to 30. The enabled flag is a string compared
			// case-insensitively with "true".
			if (campaignAd != null && campaignAd.getEnabled().equalsIgnoreCase("true")) {
				AppConstants.ADMOB_CAMPGION_AD_UNIT_ID = campaignAd.getAdUnitId();
				AppConstants.isCampgionAd = true;
				AppConstants.iAdsAfterTimeLimit = campaignAd.getTimeLimit();
				// The campaign unit id is also persisted, so it is available from preferences and
				// not only from the static constant.
				utils.saveInPreferences(AppConstants.ADMOB_CAMPGION_PREFERENCE_STRING, campaignAd.getAdUnitId());
			}
		}
	}

	/*
	 * Returns the available category for the user selected audio Quality
	 */

	private ParserType getQualityType() {
		ParserType type = null;
		// Precondition: a quality must already be saved, because an index of -1 cannot be used on
		// the array; loadSongs only starts the loaders once getSavedQualityIndex is not -1. Option
		// text matching none of the three labels yields null.
		String quality = BaseActivity.StreamingQualityOptionsItems[getSavedQualityIndex()];
		if (quality.equalsIgnoreCase("2G/EDGE"))
			type = ParserType.LOW;
		else if (quality.equalsIgnoreCase("3G/Wi-Fi"))
			type = ParserType.MEDIUM;
		else if (quality.equalsIgnoreCase("HIGH"))
			type = ParserType.HIGH;
		return type;
	}

	/*
	 * Returns the Index of saved audio quality in SharedPreferences
	 */

	private int getSavedQualityIndex() {
		// An unset preference returns the empty default, which matches no option, so the method
		// returns -1.
		String strQuality = PreferenceManager.getDefaultSharedPreferences(
				context).getString("com.winjit.musiclib.STREAMING_QUALITY", "");
		int index = -1;

		int count = 0;
		// Matching is case-insensitive and the first matching option wins; the result is the
		// option's position in StreamingQualityOptionsItems.
		for (String option : BaseActivity.StreamingQualityOptionsItems) {
			if (option.equalsIgnoreCase(strQuality)) {
				index = count;
				break;
			}
			count++;
		}
		return index;
	}

	/*
	 * Builds a list of HomeItemCls from various components of AppConfigResponse
	 */
	private boolean buildHomeItems() {

		HomeItemCls homeItem;
		MoreAppsCls moreAppsClsObj;

		if (songs != null) {
			for (int i = 0; i < songs.size(); i++) {
				// Each parsed song is copied into an AudioCls; the album is used both as album and
				// as category.
				AudioCls audioCls = new AudioCls();
				audioCls.setiId(songs.get(i).getAudioId());
				audioCls.setStrTitle(songs.get(i).getTitle());
				audioCls.setStrAlbum(songs.get(i).getAlbum());
				audioCls.setStrArtist(songs.get(i).getArtist());
				audioCls.setStrComposer(songs.get(i).getComposer());
				audioCls.setStrSLinkLow(songs.get(i).getLinkLow());
				audioCls.setStrSLinkMid(songs.get(i).getLinkMid());
				audioCls.setStrCategory(songs.get(i).getAlbum());

				// getQualityType re-reads preferences for every song. Only LOW selects the low
				// link; MEDIUM, HIGH and a null type all stream the mid link.
				if (getQualityType() == ParserType.LOW) {
					audioCls.setStrSLink(songs.get(i).getLinkLow());
				} else {
					audioCls.setStrSLink(songs.get(i).getLinkMid());
				}
				// Songs are appended to audioList, which is not cleared here, so each call adds
				// one entry per song.
				audioList.add(audioCls);
			}

			// ***** Home
			homeItem = new HomeItemCls();
			homeItem.setStrTitleText("");
			homeItem.setItemActivity(SongListAct.class);
			homeItem.setItemFragment(SongListFragment.class);
			homeItem.setAlAudio(audioList);
			homeItems.add(homeItem);

			// ****** Settings
			homeItem = new HomeItemCls();
			// Settings and Share App carry no activity or fragment, only a flag that marks the
			// kind of item.
			homeItem.setStrTitleText("Settings");
			homeItem.setSettingRequired(true);
			homeItems.add(homeItem);

			// ****** Favourites
			homeItem = new HomeItemCls();
			homeItem.setStrTitleText("Favourites");
			homeItem.setItemActivity(FavouriteListActivity.class);
			homeItem.setItemFragment(FavouriteListFragment.class);
			homeItems.add(homeItem);

			// ****** Share App
			homeItem = new HomeItemCls();
			homeItem.setStrTitleText("Share App");
			homeItem.setShareAppRequired(true);
			homeItems.add(homeItem);

			// ****** About Us
			homeItem = new HomeItemCls();
			homeItem.setStrTitleText("About Us");
			homeItem.setItemActivity(AboutUsAct.class);
			homeItem.setItemFragment(AboutUsFragment.class);
			homeItems.add(homeItem);

			// ******** More Apps
			int i = 0;
			while (i < moreAppsList.size()) {
				moreAppsClsObj = new MoreAppsCls();
				moreAppsClsObj.setStrAppName(moreAppsList.get(i).getAppName());
				moreAppsClsObj.setStrAppLink(moreAppsList.get(i).getAppLink());
				moreAppsClsObj.setStrTLink(moreAppsList.get(i).getTLink());
				moreAppsCls.add(moreAppsClsObj);
				i++;
			}
		}
		// Always returns true; ConfigLoadTask ignores the result. When songs is null, no home
		// items or more-apps entries are built.
		return true;
	}

	/*
	 * Setups about us screen data in AboutUsEntity
	 */

	private void setupAboutUs() {
		AboutUsEntity aE = new AboutUsEntity();
		aE.aboutuslayoutid = R.layout.aboutus_screen;
		aE.txtvwAboutTextID = R.id.xtxtAboutText;
		aE.headerText = context.getString(R.string.about_us_content);
		aE.aboutusText = context.getResources()
				.getString(R.string.about_us_content);
		aE.imgBrandLogoResID = R.drawable.winjit_logo;
		aE.imgClientLogoResID = R.drawable.top_logo;
		aE.imgvwBrandLogoID = R.id.ximgvwBrandLogo;
		aE.imgvwClientLogoID = R.id.ximgvwClientLogo;
		aE.strBrandLink = "http://www.developer.example";
		aE.strClientLink = "http://www.client.example/";
		aE.User_Registration_Required = true;
		aE.imgvwRegisterID = R.id.ximgvwRegister;
		aE.aboutContentTextColor = Color.WHITE;
		aE.Exit_From_Here = false;
		aE.Client_Logo_Required = true;
		aE.Brand_Logo_Required = true;
		AboutUsAct.initAboutUsEntity(aE);
	}

	/*
	 * Setups Favourite Song List Screen Entity
	 */

	private void setupFavourites(Context context) {
		// The context parameter is not used; the entity is registered statically with
		// FavouriteListFragment, which has to happen before HomeAct shows that fragment.
		FavouriteListEnt fle = new FavouriteListEnt();
		fle.res_layout_favourite_list_screen = R.layout.favourites_screen;
		fle.headerText = "Favourites";
		fle.res_layout_favourite_list_item = R.layout.favourites_list_item;
		fle.res_color_item_highlight = Color.RED;
		fle.res_color_item_normal = Color.BLACK;
		fle.res_drawable_list_play = R.drawable.list_play_btn;
		fle.res_id_rclvwFavouriteSongs = R.id.xrclvwFavouriteSongs;
		fle.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		fle.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		fle.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		fle.res_id_progBarDownload = R.id.xprogBarDownload;
		fle.Item_Ringtone_Required = true;
		fle.res_id_imgvwRingtone = R.id.ximgvwRingtone;
		fle.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		fle.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		fle.Item_Download_Required = true;
		fle.Item_Play_Pause_Required = true;
		fle.Exit_From_Here = false;
		fle.Item_Favourite_Required = true;
		fle.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
		fle.res_drawable_favourite_normal = R.drawable.fav_normal;
		fle.res_drawable_favourite_selected = R.drawable.favourite_music_red;
		fle.showAdOnFavListItemClicked = false;
		fle.bShowAlbumName = false;
		fle.bShowArtistName = true;
		FavouriteListFragment.initFavouriteListFragment(fle);

	}

	/*
	 * Setups Songlist data in SongListEntity
	 */

	private void setupSongList() {
		SongListEntity ent = new SongListEntity();
		ent.res_layout_song_screen = R.layout.songs_screen;
		ent.res_layout_song_list_item = R.layout.song_list_item;
		ent.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		ent.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		ent.res_id_progBarDownload = R.id.xprogBarDownload;
		ent.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		ent.headerText = context.getString(R.string.songs);
		ent.res_id_imgvwListPlayPauseID = R.id.ximgvwListPlayPause;
		ent.Item_Download_Required = true;
		ent.res_id_imgvwItemDownloadID = R.id.ximgvwListItemDownload;
		ent.res_color_item_highlight = Color.BLACK;
		ent.res_color_item_normal = Color.RED;
		ent.Exit_From_Here = true;
		ent.bShowAlbumName = false;
		ent.res_drawable_list_play = R.drawable.list_play_btn;
		SongListAct.initSongListAct(ent);
	}

	/*
	 * Handles the flow to main home activity
	 */

	private void openHomeAct() {

		getIntent().getExtras();
		Intent intent = new Intent(context, HomeAct.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		// When the config failed to load, these extras carry the initial empty lists, so HomeAct
		// opens with no songs.
		intent.putParcelableArrayListExtra(
				"com.winjit.musiclib.v2.HOME_ITEMS_LIST", homeItems);
		intent.putParcelableArrayListExtra("Cat_LIST", categories);
		intent.putParcelableArrayListExtra("SONG_LIST", audioList);
		intent.putParcelableArrayListExtra("MORE_APPS", moreAppsCls);
		// Only a boolean is forwarded, set in onCreate when the launch intent carried the artist
		// extra, not the id itself.
		intent.putExtra("com.winjit.musiclib.v2.ARTIST_ID", hasArtistId);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		// Finishing takes the splash off the back stack, so Back from HomeAct does not return to
		// it.
		this.finish();
	}

	String pendingArtistId = null;
	/**
	 * Set in onCreate when the launching intent has the ARTIST_ID extra, and forwarded by
	 * openHomeAct.
	 */
	boolean hasArtistId = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		// When another activity already sits below this one in the task, the splash closes at once
		// without setting anything up or loading.
		if (!isTaskRoot()) { // not started as the root of its task

			finish();
			return;
		}

			// context must be set before any other step, because the resource reads below and most
			// helper methods go through this field.
			this.context=this;
                    utils = new Utilities(this);
                    downloadHelper = new DownloadHelper(SplashAct.this);

		versionXmlUrl = context.getString(R.string.strVerXMLURL);

		jsonUrl = context.getString(R.string.str_json_url);

		jsonAssetName = getApplicationContext().getString(
				R.string.Json_name_in_assets);

		// The static packageName must be set before printKeyHash, saveNotificationPrefs and
		// setupBaseScreen, which all read it.
		packageName = getApplicationContext().getPackageName();

		if (getIntent().hasExtra("com.winjit.musiclib.v2.ARTIST_ID")) {
			hasArtistId = true;
		}
		// A second Utilities instance; checkRegistrationAndLoad uses this one, while the async
		// tasks use utils.
		utilities = new Utilities(context);
		printKeyHash();
		setupAppConstants(SplashAct.this);

		// The static entity setups run before any network work, so the library screens are
		// configured even when loading fails.
		setupBaseScreen(SplashAct.this);
		setupSongListFragment(SplashAct.this);
		setupFavourites(SplashAct.this);
		setupAboutUsFragment(SplashAct.this);
		setupPlayer(SplashAct.this);

		// Only the storage permission is checked, but both are requested under code 101. Every
		// branch ends in checkRegistrationAndLoad, either here or from onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_PHONE_STATE },
						101);
			} else {
				checkRegistrationAndLoad();
			}
		} else {
			checkRegistrationAndLoad();
		}

	}

	private void checkRegistrationAndLoad() {
		// Registration happens only when online and when more than a day has passed. The 0L
		// default makes a first run always register; a last registration 25 hours ago gives
		// 90,000,000 ms, more than the day's 86,400,000 ms, so it registers again.
		if (utilities.isOnline()) {
			try {
				// register again when the last registration is older than one day
				if ((System.currentTimeMillis() - utilities
						.getFromPreferences(
								AppConstants.TOKEN_REGISTRATION_TIME, 0L)) > DateUtils.DAY_IN_MILLIS) {
					registerDevice(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loadSongs();
	}

	/*
	 * Stores the user selected quality in SharedPreferences
	 */

	private void saveStreamingQuality(String strQuality) {
		try {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("com.winjit.musiclib.STREAMING_QUALITY", strQuality);
			// commit writes synchronously, so the loadSongs call below finds the saved index and
			// starts VersionCheckTask instead of showing the dialog again.
			editor.commit();
			Toast toast = Toast
					.makeText(this, "Default audio quality set successfully", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			loadSongs();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * Used for navigating to google play apps
	 */

	public static void openPlayStoreListing(Context context) {
		// Resolves every activity that can open the market URI and sends the intent only to the
		// Google Play package's activity, opening it in a new task so a non-activity context also
		// works. Without Play, the web listing opens instead.
		boolean marketFound = false;

		// find all applications able to handle our rateIntent
		final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + context.getPackageName()));
		final List<ResolveInfo> otherApps = context.getPackageManager()
				.queryIntentActivities(rateIntent, 0);
		for (ResolveInfo otherApp : otherApps) {
			// look for Google Play application
			if (otherApp.activityInfo.applicationInfo.packageName
					.equals("com.android.vending")) {
				ActivityInfo otherAppActivity = otherApp.activityInfo;
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName,
						otherAppActivity.name);
				// open in a task of its own, reset if needed
				rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// this make sure only the Google Play app is allowed to
				// intercept the intent
				rateIntent.setComponent(componentName);
				context.startActivity(rateIntent);
				marketFound = true;
				break;

			}
		}

		// if GP not present on device, open web browser
		if (!marketFound) {
			Intent webIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ context.getPackageName()));
			context.startActivity(webIntent);
		}
	}

	/*
	 * Gives other classes access to the activity's DownloadHelper
	 */

	public static DownloadHelper getDownloadHelper(SplashAct act) {
		return act.downloadHelper;
	}

	/*
	 * Checks the version data at the server
	 */

	public class VersionCheckTask extends AsyncTask<String, Void, Void> {
		VersionCls versionCls;
		/**
		 * This field shadows the outer configResponse; it holds only the version response and
		 * feeds applyAdConfig, while ConfigLoadTask fills the outer field.
		 */
		AppConfigResponse configResponse;
		boolean updateAvailable = false;

		@Override
		protected Void doInBackground(String... params) {
			try {
				// Offline, versionCls and configResponse stay null, so onPostExecute applies no ad
				// config and handleVersion(null, false) goes straight to loading the local config.
				if (utils.isOnline(context)) {
					configResponse = configLoader.loadVersionInfo(
							versionXmlUrl,
							"Version");

					versionCls = new VersionCls();
					versionCls.setAndroidVersionCls(configResponse.getAndroidVersionCls());

					// The saved version defaults to 2.0f and is flagged as an update only when the
					// server value is strictly greater and configLoader reports new data. Saved
					// 2.0 and server 2.5 stores 2.5 and flags it; the next launch finds 2.5 not
					// greater than 2.5 and shows no prompt.
					float fPreviuosSavedVersion = PreferenceManager
							.getDefaultSharedPreferences(context).getFloat(
									"VERSION", 2.0f);
					// Only the first version entry is compared.
					float fNowAvailableVersion = configResponse.getVersions().get(0).version;
					if (fNowAvailableVersion > fPreviuosSavedVersion
							&& configLoader.hasNewData()) {
						SharedPreferences preferences = PreferenceManager
								.getDefaultSharedPreferences(context);
						SharedPreferences.Editor editor = preferences.edit();
						// The new version is stored before the user answers the prompt, so a
						// declined prompt is not shown again for the same version.
						editor.putFloat("VERSION", fNowAvailableVersion);
						editor.commit();
						updateAvailable = true;
					}

				} else {
					utils.showNetworkErrotToast(context);
				}
			} catch (Exception e) {
				// An exception midway leaves whatever fields were already set; for example, a
				// configResponse assigned before the failure still reaches applyAdConfig.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Runs on the UI thread: server ad ids replace the resource defaults first, then
				// the dialog is dismissed, then handleVersion picks the next screen.
				applyAdConfig(configResponse);
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				handleVersion(versionCls, updateAvailable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each task shows its own dialog through the shared progressDialog field, which
			// onPostExecute later dismisses.
			progressDialog = ProgressDialog.show(SplashAct.this, "", "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
			// configLoader is created only here, and ConfigLoadTask reuses it, so ConfigLoadTask
			// must only run after a VersionCheckTask has started.
			configLoader = new ConfigLoader(context, "Version");
		}

	}
	/*
	 * Class for parsing json data from server url
	 */

	public class ConfigLoadTask extends AsyncTask<String, Void, Void> {

		/**
		 * true fetches from jsonUrl with the asset name; false calls loadLocal.
		 */
		boolean fromUrl = false;

		public ConfigLoadTask(boolean fromUrl) {
			this.fromUrl = fromUrl;
		}

		@Override
		protected Void doInBackground(String... params) {
			if (fromUrl) {
				try {
					// A failed remote load is only logged, so configResponse keeps its earlier
					// value, which is null on a first run.
					configResponse = configLoader.loadFromUrl(jsonUrl, jsonAssetName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				configResponse = configLoader.loadLocal();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// A null response skips list building, and openHomeAct below then sends the initial
			// empty lists.
			if (configResponse != null) {
				songs = configResponse.getSongs();
				moreAppsList = configResponse.getMoreApps();
				categories = configResponse.getCategories();
				buildHomeItems();
			}

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Called in every case, so the splash always moves on to HomeAct even when no config
			// was loaded.
			openHomeAct();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SplashAct.this, "", "Please wait...", true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

		}
	}

	/**
	 * Static and set in onCreate; other code reads it to build class names pointing back to this
	 * activity.
	 */
	public static String packageName;

	static Thread loadingThread;

	/**
	 * Holds the Base64 SHA hash of the last signature examined by printKeyHash.
	 */
	public static String keyHash;

	/**
	 * The GCM registration id read in registerDevice; an empty value means registration is still
	 * pending.
	 */
	private String gcmToken;

	private Utilities utilities;

	Context context;

	UserRegistration userRegistration;
	ServerUtilities serverUtilities;
	GCMReceiver gcmReceiver;


	/**
	 * Stores the launcher icon, the app name and this activity's full class name under keys
	 * defined by GCMIntentService; registerDevice calls it before any GCM work.
	 */
	private void saveNotificationPrefs() {
		try {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(GCMIntentService.APP_ICON_RES_ID,
					R.drawable.ic_launcher);
			editor.putString(GCMIntentService.APP_NAME,
					context.getString(R.string.app_name));
			editor.putString(GCMIntentService.FIRST_CLASS, packageName
					+ ".SplashAct");
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/*
	 * Prints the hash of the app's signing key
	 */

	private void printKeyHash() {
		// Each signature is hashed with SHA and Base64-encoded with DEFAULT flags, so the string
		// ends in a newline; with several signatures keyHash keeps the last one.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);

			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				System.out.println(keyHash);
				MyLog.d("SplashAct", "keyhash = " + keyHash);

				md.update(getPackageManager().getPackageInfo(getPackageName(),
						PackageManager.GET_SIGNATURES).signatures[0]
						.toByteArray());
				byte[] digest = md.digest();
				String toRet = "";
				for (byte b : digest) {
					toRet += Integer.toString(b & 0xff, 16);
				}
				toRet.toUpperCase();

			}
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	protected void showQualityDialog() {
		// The dialog cannot be cancelled, so the user must pick an option. The checked item is the
		// saved index, and -1 leaves nothing checked.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setTitle("Select Default Audio Quality");
		builder.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems,
				getSavedQualityIndex(), new AudioQualityListener(this));
		builder.setCancelable(false);
		builder.show();

	}

	public void selectQuality(int pos) {
		// Positions 0 to 2 save the matching option text, and saveStreamingQuality then restarts
		// loading; any other position saves nothing and loading does not continue.
		switch (pos) {
		case 0:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[0]);
			break;
		case 1:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[1]);
			break;
		case 2:
			saveStreamingQuality(BaseActivity.StreamingQualityOptionsItems[2]);
			break;

		default:
			break;
		}
	}

	public void setupPlayer(Context context) {
		// Fills the player screen entity with layout, view and drawable ids and registers it
		// statically with PlayerAct before any player screen opens.
		PlayerEnt pe = new PlayerEnt();
		pe.res_layout_player_screen = R.layout.player_screen;
		pe.res_id_ll_native_ads_container = R.id.xlinlayNativeAdsContainer;
		pe.res_id_tv_song_title = R.id.xtxtvwBaseTitle;
		pe.res_id_iv_close = R.id.ximgvwClose;
		pe.res_id_iv_play_pause = R.id.ximgvwPlayPause;
		pe.res_id_iv_previous = R.id.ximgvwPrev;
		pe.res_id_seekbar = R.id.xskBar;
		pe.res_id_iv_next = R.id.ximgvwNext;
		pe.res_id_iv_download = R.id.ximgvwDownload;
		pe.res_id_tv_current_time = R.id.xtxtvwCurrTime;
		pe.res_id_tv_total_time = R.id.xtxtvwTotalTime;
		pe.res_id_pb_loader = R.id.xprgbrLoader;
		pe.res_drawable_playIcon = R.drawable.player_play;
		pe.res_drawable_pauseIcon = R.drawable.player_pause;
		pe.res_id_iv_repeat = R.id.ximgvwRepeat;
		pe.res_drawable_repeat_All = R.drawable.repeat_all_btn;
		pe.res_drawable_repeat_off = R.drawable.repeat_off_btn;
		pe.res_drawable_repeat_one = R.drawable.repeat_one_btn;
		PlayerAct.initBaseEnt(pe);
	}

	void handleVersion(VersionCls versionCls, boolean updateAvailable) {
		boolean showSongs = true;
		// The threshold check runs only when both the current and threshold values are non-zero; a
		// missing or zero value always goes on to the songs prompt.
		if (versionCls != null && versionCls.getAndroidVersionCls() != null) {
			if (versionCls.getAndroidVersionCls().getiCurrent() != 0
					&& versionCls.getAndroidVersionCls().getiThreshold() != 0) {
				int installed = 0;
				// If the package lookup fails, installed stays 0, so any non-zero threshold forces
				// the update dialog.
				try {
					installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Threshold 12 with installed versionCode 10 shows the update dialog and loads no
				// songs; threshold 10 with installed 10 goes on to showNewSongsPrompt.
				if (versionCls.getAndroidVersionCls().getiThreshold() > installed) {
					showSongs = false;
					showUpdateDialog(versionCls.getAndroidVersionCls()
							.getStrCurrentName(), updateAvailable);
				}
			}
		}
		if (showSongs)
			showNewSongsPrompt(updateAvailable);
	}

	public void trackEvent(String category, String action, String label,
			Long value) {
		// value may be null, as in onStart; the event is sent through the EasyTracker instance for
		// this activity.
		MapBuilder builder = MapBuilder.createEvent(category, action,
				label, value);
		EasyTracker.getInstance(this).send(builder.build());
	}



	/*
	 * Generates and shows a dialog if version got changed at json format
	 */
	public void showUpdateDialog(String VersionName, boolean updateAvailable) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.app_update_title));
		alertDialogBuilder.setMessage(getString(R.string.app_update_message,
				VersionName));
		// The dialog has only an Update Now button and cannot be cancelled; key presses go to
		// UpdateCancelListener, so loading does not continue from here.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(getString(R.string.update_now),
				new UpdateNowListener(this));
		alertDialogBuilder.setOnKeyListener(new UpdateCancelListener(this));
		alertDialogBuilder.show();

	}

	/*
	 * Calls AysnTask for checking version from json
	 */

	public void loadSongs() {
		// -1 means no quality was ever saved; the dialog's choice leads back here through
		// saveStreamingQuality.
		if (getSavedQualityIndex() == -1) {
			showQualityDialog();
		} else {
			new VersionCheckTask().execute();
		}
	}

	/*
	 * Returns unique device ID
	 */

	public String getUniqueDeviceId() {
		// getDeviceId needs READ_PHONE_STATE. A SecurityException is caught and the initial
		// literal is returned; otherwise the value is whatever getDeviceId returns.
		String deviceId = "1234";
		TelephonyManager tm = null;
		try {
			tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				deviceId = tm.getDeviceId();
			} else {
				deviceId = "1234";
			}
			Log.e(TAG, "unique device id = " + deviceId);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	/**
	 * Shared by both async tasks; each onPreExecute replaces it with a new dialog.
	 */
	ProgressDialog progressDialog;

	/*
	 * setup AboutUs Data
	 */

	public void setupAboutUsFragment(Context context) {

		// Unlike the unused AboutUsEntity setup, the client link comes from a resource and user
		// registration is turned off.
		AboutUsEnt aboutUsEnt = new AboutUsEnt();

		aboutUsEnt.res_layout_aboutus_screen = R.layout.aboutus_screen;
		aboutUsEnt.res_id_txtvwAboutText = R.id.xtxtAboutText;
		aboutUsEnt.Brand_Logo_Required = true;
		aboutUsEnt.Client_Logo_Required = true;
		aboutUsEnt.User_Registration_Required = false;

		aboutUsEnt.res_id_imgvwBrandLogo = R.id.ximgvwBrandLogo;
		aboutUsEnt.res_id_imgvwClientLogo = R.id.ximgvwClientLogo;
		aboutUsEnt.res_id_imgvwUserRegistration = R.id.ximgvwRegister;
		aboutUsEnt.strAboutusText = context
				.getString(R.string.about_us_content);
		aboutUsEnt.strBrandLink = "http://www.developer.example";
		aboutUsEnt.strClientLink = context.getResources().getString(
				R.string.client_Url);
		aboutUsEnt.res_color_aboutContentTextColor = Color.BLACK;

		aboutUsEnt.bRateusRequired = true;
		aboutUsEnt.txtvwRateUsID = R.id.xtxtvwRateus;
		AboutUsFragment.initAboutUsFragment(aboutUsEnt);

	}

	/*
	 * Setup SongListFragment Data
	 */

	public void setupSongListFragment(Context context) {
		// Registered statically with SongListFragment; play/pause on list items is off, while
		// ringtone, download and favourite icons are on.
		SongListEnt songListEnt = new SongListEnt();
		songListEnt.res_layout_song_screen = R.layout.songs_screen;
		songListEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
		songListEnt.res_layout_song_list_item = R.layout.song_list_item;
		songListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		songListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		songListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		songListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		songListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		songListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		songListEnt.Item_Play_Pause_Required = false;
		songListEnt.Item_Ringtone_Required = true;
		songListEnt.res_id_imgvwRingtone = R.id.ximgvwRingtone;
		songListEnt.Item_Download_Required = true;
		songListEnt.Item_Favourite_Required = true;
		songListEnt.res_color_item_highlight = Color.RED;
		songListEnt.res_color_item_normal = Color.BLACK;
		songListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
		songListEnt.res_drawable_favourite_normal = R.drawable.fav_normal;
		songListEnt.res_drawable_favourite_selected = R.drawable.favourite_music_red;
		songListEnt.res_drawable_list_play = R.drawable.list_play_btn;
		songListEnt.bShowArtistName = true;
		songListEnt.bShowAlbumName = false;
		songListEnt.Show_Play_After_Download = true;

		SongListFragment.initFragment(songListEnt);
	}

	/*
	 * setup Basic Screen Data
	 */

	public void setupBaseScreen(Context context) {
		// Fills the shared base screen entity: toolbar, player controls, share text, ad slots,
		// notification and more-apps carousel, all registered with BaseAct.
		BaseEnt ent = new BaseEnt();

		ent.res_layout_base_screen = R.layout.base_screen;

		ent.strBaseTitle = ""
				+ context.getString(R.string.app_name);

		ent.res_drawable_base_logo = R.drawable.top_logo;
		ent.res_id_toolbar = R.id.xtoolbar;
		ent.res_drawable_menu_icon = R.drawable.menu;
		ent.res_id_frmlayMainLayout = R.id.xlinlayMain;

		// Player Ui Related Data
		ent.res_id_txtvwSongTitle = R.id.xtxtvwBaseTitle;

		ent.res_id_imgvwPlayPause = R.id.ximgvwPlayPause;
		ent.action_bar_color = context.getResources().getColor(
				R.color.top_color);

		ent.res_id_seekbar = R.id.xskBar;
		ent.res_id_txtvwCurrTime = R.id.xtxtvwCurrTime;
		ent.res_id_txtvwTotalTime = R.id.xtxtvwTotalTime;
		ent.res_drawable_playIcon = R.drawable.player_play;
		ent.res_drawable_pauseIcon = R.drawable.player_pause;

		ent.res_id_imgvwDownload = R.id.ximgvwDownload;
		ent.res_id_imgvwNext = R.id.ximgvwNext;
		ent.res_id_imgvwPrev = R.id.ximgvwPrev;

		ent.Share_Required = true;
		ent.res_id_imgvwShare = R.id.ximgvwShare;
		ent.Admob_Banner_Required = true;
		ent.Vmax_Banner_Required = true;
		ent.Vmax_Interstitial_Required = true;

		ent.res_id_ll_vmax_banner_container = R.id.ll_ads_container;
		ent.Vmax_Banner_Adspot_Id = context.getString(R.string.vmax_banner_adspot_id);

		ent.Vmax_Interstitial_Adspot_Id = context.getString(R.string.vmax_interstitial_adspot_id);

		ent.Song_Notification_Required = true;
		ent.res_id_txtvwHeaderTitle = R.id.xtxtvwHeaderTitle;


		ent.EXTRA_SUBJECT = context.getResources().getString(
				R.string.app_name);
		// The share text is built from the app name, the client name and a short URL, all from
		// string resources.
		ent.EXTRA_TEXT = "Check out "
				+ "'"
				+ context.getResources().getString(R.string.app_name) + "'"
				+ " app by " + context.getString(R.string.client_name)
				+ " at Google Play Store" + "\n "
				+ context.getString(R.string.bitlyurl);
		ent.EXTRA_TITLE = context.getResources().getString(R.string.app_name);
		ent.SHARE_TYPE = "text/plain";
		ent.CHOOSER_TITLE = "Share via...";

		NotificationEnt ne = new NotificationEnt();
		ent.notificationEnt = ne;
		ne.Small_Icon_Res_ID = R.drawable.music_note;
		ne.res_drawable_large_icon = R.drawable.ic_launcher;
		ne.Content_Text = "App is running!";
		ne.Content_Title = context.getString(R.string.app_name);
		ne.Content_Ticker = context.getString(R.string.app_name)
				+ " App is running!";
		// Built as "package/package.SplashAct", so it depends on packageName having been set
		// earlier in onCreate.
		ne.HomeActClass = packageName + "/" + packageName + ".SplashAct";

		ent.More_Apps_Corousel_Required = true;
		ent.res_id_rclvwMoreApps = R.id.xrclvwMoreApps;
		ent.res_layout_more_apps_item = R.layout.more_apps_item;
		ent.res_id_imgvwMoreAppsIcon = R.id.ximgvwMoreAppsIcon;
		ent.res_id_relativelayoutMoreappsbtn = R.id.xrelayMoreApps;

		ent.Song_Repeat_Required = true;
		ent.res_id_imgvwRepeat = R.id.ximgvwRepeat;
		ent.res_drawable_repeatOff = R.drawable.repeat_off_btn;
		ent.res_drawable_repeatOne = R.drawable.repeat_one_btn;
		ent.res_drawable_repeatAll = R.drawable.repeat;
		ent.Exit_From_Here = false;

		BaseAct.initBaseEnt(ent);
	}

	/**
	 * Sets defaults from resources; it runs before VersionCheckTask, so applyAdConfig can later
	 * replace the ad unit ids with server values.
	 */
	public void setupAppConstants(Context context) {
		AppConstants.twitter_consumer_key = "";
		AppConstants.twitter_secret_key = "";
		AppConstants.Flurry_Key = "";
		AppConstants.Flurry_Key_Tablet = "";
		AppConstants.CALLBACK_URL = "";
		AppConstants.Facebook_App_ID = context.getString(R.string.facebookId);

		AppConstants.ApplicationProductCode = context
				.getString(R.string.Application_Product_Code);
		AppConstants.NetworkNotAvailable = context
				.getString(R.string.network_error_message);
		AppConstants.ServerErrorMessage = context
				.getString(R.string.server_error_message);
		AppConstants.DataNotAvailable = context
				.getString(R.string.data_not_available);
		AppConstants.DialogTitle = context.getString(R.string.app_name);
		AppConstants.Google_Analytics_ID = context
				.getString(R.string.google_analytics);

		AppConstants.ADMOB_BANNER_AD_UNIT_ID = context
				.getString(R.string.admob_banner_ad_unit_id);

		AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = context
				.getString(R.string.admob_inistrial_ad_unit_id);

		AppConstants.ADMOB_NATIVE_ID = context.getString(R.string.admob_native_ad_unit_id);

	}

	private void showNewSongsPrompt(boolean updateAvailable) {
		try {
			// With a new version the user chooses through the dialog's listeners; otherwise the
			// config is read at once with ConfigLoadTask(false), which calls loadLocal.
			if (updateAvailable) {
				AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
				alert_box.setCancelable(false);
				alert_box.setTitle("New Song List");
				alert_box.setMessage("New Songs Available!! Would you like to view the New Songs?");
				alert_box.setPositiveButton("Yes. View",
						new ViewNewSongsListener(this));
				alert_box.setNegativeButton("No. Continue",
						new ContinueListener(this));
				alert_box.show();
			} else
				new ConfigLoadTask(false).execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /*
     * Registers the device for push notifications and sends its details
     * to the server
     */

    public void registerDevice(Context context) {
        Account[] accounts;
        String email = null;
        Pattern emailPattern;
        String appVersion = "";
        String versionCode = "";
        try {
            Utilities utilities = new Utilities(context);
            // Notification preferences are written first, before any GCM call can fail.
            saveNotificationPrefs();

            // These checks throw on an unsupported device or manifest, and the outer catch then
            // ends registration without sending anything.
            GCMRegistrar.checkDevice(context);
            GCMRegistrar.checkManifest(context);
            gcmToken = GCMRegistrar.getRegistrationId(context);

            // if token is empty, register the device with GCM and pick the
            // token
            // at later on time
            if (gcmToken.equals("")) {
                try {
                    GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                gcmToken = GCMRegistrar.getRegistrationId(context);

                Log.d(TAG, "strToken=" + gcmToken);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (gcmToken != null && !gcmToken.equals("")) {

                String deviceId = getUniqueDeviceId();

                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = context.getResources().getDisplayMetrics().heightPixels;

                // Date
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The UTC pattern ends in ".SSS+0000", and cutting 8 characters drops the millis
                // and the offset: "12:34:56.789+0000" becomes "12:34:56." and then
                // "12:34:56.000Z".
                String date = sdf.format(new Date());
                // required date format
                date = date.substring(0, date.length() - 8) + "000Z";
                // App version
                try {
                    PackageInfo pInfo = context.getPackageManager()
                            .getPackageInfo(
                                    context.getApplicationContext()
                                            .getPackageName(), 0);
                    appVersion = pInfo.versionName;
                    versionCode = String.valueOf(pInfo.versionCode);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    emailPattern = Patterns.EMAIL_ADDRESS;
                    accounts = AccountManager.get(context).getAccounts();
                    // The last account whose name matches the email pattern wins. With no match
                    // email stays null, and Uri.encode of null adds the text "null", as UserName
                    // and city do.
                    for (Account account : accounts) {
                        if (emailPattern.matcher(account.name).matches()) {
                            email = account.name;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                utilities.saveInPreferences("USER_TOKEN", gcmToken);
                String registerUrl = "http://push.example:82/api/Wine/SetTokenUserData?"
                        + "Platform="
                        + "Android"
                        + "&ProductCode="
                        + getString(R.string.Application_Product_Code)
                        + "&tokenCode="
                        + gcmToken
                        + "&bIsDevelopment="
                        + "false"
                        + "&DeviseDetails="
                        + Build.VERSION.RELEASE
                        + "&DeviceId="
                        + deviceId
                        + "&OSVersion="
                        + Build.VERSION.RELEASE
                        + "&UserName="
                        + null
                        + "&email="
                        + Uri.encode(email)
                        + "&city="
                        + null
                        + "&LastUsedwithin="
                        +date
                        +"&Model="
                        + Uri.encode(Build.MODEL)
                        +"&AppVersionCode="
                        +appVersion
                        +"&Manufacturer="
                        +Build.MANUFACTURER
                        +"&Brand="
                        +Build.MANUFACTURER
                        +"&AppVersion="
                        +versionCode
                        +"&ScreenWidth="
                        +width
                        +"&ScreenHeight="
                        +height
                        +"&Tags="
                        + getString(R.string.wine_tags_all);

                // Only spaces are escaped here; Model and email were already encoded with
                // Uri.encode, while other values are inserted unchanged.
                registerUrl = registerUrl
                        .replaceAll(" ", "%20");
                utilities.saveInPreferences("USER_TOKEN", gcmToken);
                // The request is handed to TokenPostRunnable on a new thread, so registerDevice
                // returns without waiting for it.
                Thread tokenRegistrationServiceThread = new Thread(
                        new TokenPostRunnable(SplashAct.this, registerUrl,
                                utilities));
                tokenRegistrationServiceThread.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
	protected void onDestroy() {
		// Called before super.onDestroy, while the activity is still a valid context for
		// GCMRegistrar.
		GCMRegistrar.onDestroy(this);
		super.onDestroy();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// 101 is the request code used in onCreate; other codes are ignored.
		switch (requestCode) {
		case 101: {
			// loading goes on whether or not the permissions were granted
			checkRegistrationAndLoad();
			break;
		}

		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// sends a screen view event to Google Analytics
		trackEvent("Splash screen",
				"Screen viewed",
				"App Start", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Reports the activity stop to EasyTracker after the framework's onStop has run.
		EasyTracker.getInstance(this).activityStop(this);
	}
}
