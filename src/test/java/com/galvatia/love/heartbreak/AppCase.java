/*
 * Base for the app tests. A JDK HttpServer on port 8765 serves the files map by request path,
 * records POST urls in posts and answers POSTs with postCode. setUp resets those values and the
 * static flags the app reads, then makes a fresh AppDriver. start drives SplashAct to its first
 * prompt, and home goes on from there to HomeAct, so a test usually begins with one of them.
 */
package com.galvatia.love.heartbreak;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;
import com.winjit.musiclib.utilities.AppConstants;
import com.winjit.musiclib.v2.BaseAct;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app started from SplashAct against a content server on the app's port 8765, with the files each test sets. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/**
	 * Preference key holding the saved streaming quality. start writes it before launch.
	 */
	static final String QUALITY = "com.winjit.musiclib.STREAMING_QUALITY";
	/**
	 * These are static so the server's handler, made only once, sees each test's values.
	 */
	static final Map<String, String> files = new HashMap<>();
	static final List<String> posts = new ArrayList<>();
	static int postCode;
	static HttpServer server;
	AppDriver app;

	/**
	 * Builds the version JSON in Gson's lenient form, with unquoted keys and single-quoted
	 * strings. campaign goes into CampaignAd.Enabled, so "true" turns the campaign on, as the
	 * campaign test does.
	 */
	static String version(float version, int threshold, int interstitialLimit, String campaign) {
		return "{Versions:[{Version:" + version + "}],android:{current:1,currentname:'3.0',threshold:" + threshold + "},"
				+ "BannerAd:{AdUnitId:'banner-x'},InterstitialAd:{AdUnitId:'interstitial-x',TimeLimit:" + interstitialLimit + "},"
				+ "NativeAd:{AdUnitId:'native-x'},CampaignAd:{AdUnitId:'http://localhost:8765/campaign.html',TimeLimit:5,Enabled:'" + campaign + "'}}";
	}

	@Before
	public void setUp() throws Exception {
		// The server is made once per JVM and kept across tests, because binding port 8765 a
		// second time would fail.
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(8765), 0);
			server.createContext("/", exchange -> {
				// An unknown path gives an empty body.
				byte[] body = files.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes("UTF-8");
				boolean post = exchange.getRequestMethod().equals("POST");
				if (post) {
					posts.add(exchange.getRequestURI().toString());
				}
				// A POST gets postCode whatever its body. A GET gets 200 when there is a body and
				// 404 when there is not. A length of -1 means no body is sent.
				exchange.sendResponseHeaders(post ? postCode : body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		files.clear();
		posts.clear();
		postCode = 200;
		// Default files: version 2.1 with threshold 1, an interstitial limit of 30 s and the
		// campaign off, plus a server catalogue with one song and one category named "New".
		files.put("/version.json", version(2.1f, 1, 30, "false"));
		files.put("/songs.json", "{Songs:[{Title:'Server Song',Album:'New'}],Categories:[{Title:'New',ImageUrl:'http://localhost:8765/none.png'}],MoreApps:[]}");
		// These statics outlive a test, so each is set back to its default.
		AppConstants.isCampgionAd = false;
		AppConstants.iAdsAfterTimeLimit = 60;
		BaseAct.bShowAds = true;
		// a new process each test: no receivers left from the last one
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		app = new AppDriver();
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app.app);
	}

	/** Starts the app with this saved quality (none: null), answers the permission request, runs to the next stop. */
	SplashAct start(String quality) {
		if (quality != null) {
			prefs().edit().putString(QUALITY, quality).commit();
		}
		SplashAct splash = app.launch();
		// Calls the permission callback directly, with request code 101 and empty arrays, instead
		// of waiting for a system dialog.
		splash.onRequestPermissionsResult(101, new String[0], new int[0]);
		app.settle();
		return splash;
	}

	/** The home screen after "No. Continue" on the new songs prompt. */
	HomeAct home(String quality) {
		start(quality);
		app.press("No. Continue");
		app.settle();
		return (HomeAct) app.top();
	}
}
