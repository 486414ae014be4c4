/*
 * Runs the app interactively. main hands Host to JUnit, and Host.run launches the app through
 * AppDriver, then reads one step per line. Each line goes to step, which acts on the activity and
 * dialog on top at that moment. driver.settle and report always follow a step, even one that
 * threw. report prints only what is new since its last call, tracked by the index fields and the
 * seen sets; look makes it print the screen and dialogs again.
 */
package com.galvatia.love.heartbreak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.winjit.pushnotification.android.GCMIntentService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts the app as the phone's launcher would, with Robolectric as its host, prints what the app
 * puts up and reads the user's next step from standard input ("help" lists them).
 */
public class Launch {
	static final String HELP = "steps: grant | deny | item N | press BUTTON TEXT | back | tap N | close | wait N"
			+ " | loaded | link URL | online | offline | push [TEXT] | restart | notification | look | quit";

	public static void main(String[] args) {
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		// Host runs under JUnit rather than being called directly, so that RobolectricTestRunner
		// can set up the Android environment the app runs in.
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		final AppDriver driver = new AppDriver();
		final Set<Dialog> seenDialogs = new HashSet<>();
		/**
		 * Keyed by notification id, so a notification posted again under the same id is not
		 * printed twice, and look does not reset it.
		 */
		final Set<Integer> seenNotifications = new HashSet<>();
		Activity shown;
		/**
		 * toasts, logs and externals hold how many entries of each source report has already
		 * printed, so it prints only the ones added later.
		 */
		int toasts;
		int logs;
		int externals;

		@Test
		public void run() throws Exception {
			System.out.println(HELP);
			driver.launch();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			// The first pass runs with an empty line, which does nothing, so the launch screen is
			// reported before any input. The loop ends at end of input or on a line that is
			// exactly "quit"; " quit" with a space falls through to the help text.
			for (String line = ""; line != null && !line.equals("quit"); line = in.readLine()) {
				try {
					step(line.trim());
				} catch (Exception e) {
					System.out.println("! " + e);
				}
				driver.settle();
				report();
				System.out.print("> ");
				System.out.flush();
			}
		}

		void step(String line) throws Exception {
			// For "press Yes. View", word is "press" and rest is "Yes. View"; an empty line gives
			// word "", which does nothing.
			String word = line.split(" ")[0];
			String rest = line.substring(word.length()).trim();
			// These are read before the switch, so every step acts on what the last report showed;
			// once the app has closed, top is null and most steps throw, which is printed as "!".
			Activity top = driver.top();
			Dialog dialog = AppDriver.dialog();
			switch (word) {
				case "":
					break;
				case "grant":
				case "deny":
					String[] permissions = shadowOf(top).getLastRequestedPermission().requestedPermissions;
					// The array starts as zeros, which is PERMISSION_GRANTED, so grant needs no
					// fill; deny fills it with PERMISSION_DENIED.
					int[] results = new int[permissions.length];
					if (word.equals("grant")) {
						shadowOf(driver.app).grantPermissions(permissions);
					} else {
						Arrays.fill(results, PackageManager.PERMISSION_DENIED);
					}
					driver.phone().setReadPhoneStatePermission(word.equals("grant"));
					top.onRequestPermissionsResult(101, permissions, results);
					break;
				case "item":
					shadowOf((AlertDialog) dialog).clickOnItem(Integer.parseInt(rest));
					break;
				case "press":
					if (!driver.press(rest)) {
						System.out.println("! no button '" + rest + "'");
					}
					break;
				case "back":
					if (dialog != null) {
						dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
						dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					} else {
						top.onBackPressed();
					}
					break;
				case "tap":
					android.widget.GridView grid = top.findViewById(R.id.xgridViewHomeCategory);
					int position = Integer.parseInt(rest);
					// getChildAt counts only visible rows: with the first visible row at 3, "tap
					// 5" takes child 2. The position is also passed as the id.
					grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
					break;
				case "close":
					top.findViewById(R.id.ivcosedbtn).performClick();
					break;
				case "wait":
					driver.run(Long.parseLong(rest) * 1000);
					break;
				case "loaded":
				case "link":
					WebView web = top.findViewById(R.id.webView1);
					WebViewClient client = shadowOf(web).getWebViewClient();
					if (word.equals("loaded")) {
						client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
					} else if (!client.shouldOverrideUrlLoading(web, rest)) {
						web.loadUrl(rest);
					}
					break;
				case "online":
				case "offline":
					driver.setOnline(word.equals("online"));
					break;
				case "push":
					Intent push = new Intent("com.galvatia.love.heartbreak.PUSH_MESSAGE").setPackage(driver.app.getPackageName());
					if (!rest.isEmpty()) {
						push.putExtra(GCMIntentService.NOTIFICATION_MESSAGE, rest);
					}
					driver.app.sendBroadcast(push);
					break;
				case "restart":
					driver.app.sendBroadcast(new Intent("com.galvatia.love.heartbreak.RESTART").setPackage(driver.app.getPackageName()));
					break;
				case "notification":
					StatusBarNotification[] all = driver.notifications();
					// Taps the last entry driver.notifications gives; with none, the index is -1
					// and the error is printed as "!".
					driver.tap(all[all.length - 1]);
					break;
				case "look":
					// Toasts, logs and notifications are not repeated by look.
					shown = null;
					seenDialogs.clear();
					break;
				default:
					System.out.println(HELP);
			}
		}

		void report() {
			for (; externals < driver.external.size(); externals++) {
				Intent intent = driver.external.get(externals);
				// Permission requests show up as intents carrying the requested names; any other
				// intent is printed by its action and data.
				String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
				System.out.println(names != null ? "[permission request] " + String.join(", ", names)
						: "[opens outside the app] " + intent.getAction() + " " + intent.getData());
			}
			if (driver.top() != shown) {
				shown = driver.top();
				System.out.println(shown == null ? "[the app has closed]" : "[screen] " + String.join("\n  ", AppDriver.describe(shown)));
			}
			for (Dialog dialog : AppDriver.showing()) {
				if (seenDialogs.add(dialog)) {
					System.out.println("[dialog] " + AppDriver.describe(dialog));
				}
			}
			// Only the count and the latest text are read, so two toasts in one step print just
			// the last one's text.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			}
			for (; logs < ShadowLog.getLogsForTag("StandIn").size(); logs++) {
				System.out.println("[stand-in] " + ShadowLog.getLogsForTag("StandIn").get(logs).msg);
			}
			for (StatusBarNotification notification : driver.notifications()) {
				if (seenNotifications.add(notification.getId())) {
					System.out.println("[notification] " + driver.describe(notification.getNotification()));
				}
			}
		}
	}
}
