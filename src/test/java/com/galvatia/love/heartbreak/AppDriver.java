/*
 * Keeps its own back stack of ActivityControllers. open pauses and stops the top activity and
 * pushes a set-up one. follow, called after every clock step in run, opens the app's started
 * intents, sends other intents to external, destroys finished activities and resumes whatever is
 * then on top. Tests move time only through run, waitFor and settle, so handlers, dialogs and new
 * activities appear between steps. The static helpers read dialogs and screens through
 * Robolectric's shadows into strings the tests compare.
 */
package com.galvatia.love.heartbreak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.winjit.musiclib.v2.BaseAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The phone's part around the app under Robolectric, for the launcher and the tests: it starts
 * the activities the app asks for, runs the main looper's clock, and reads what is on screen.
 */
class AppDriver {
	/**
	 * The Robolectric application that every system service and preference used here comes from.
	 */
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The first element is the top, so peek and push act on it.
	 */
	final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** Intents for other apps (the store, the browser, the permission screen). */
	final List<Intent> external = new ArrayList<>();
	final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	/**
	 * Captured at construction so that setOnline(true) can restore the default network after
	 * setOnline(false) has cleared it.
	 */
	final NetworkInfo network = connectivity.getActiveNetworkInfo();

	AppDriver() {
		// an installed app is signed; SplashAct prints its key hash
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// Any one signature lets the key hash be computed. The bytes are fixed, so every run sees
		// the same hash.
		info.signatures = new Signature[] {new Signature("3082010a")};
		// A fixed device id, so anything the app derives from it is the same on every run.
		phone().setDeviceId("356938035643809");
	}

	SplashAct launch() {
		// The same shape of intent a launcher sends.
		open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashAct.class));
		return (SplashAct) top();
	}

	Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	void open(Intent intent) {
		if (!stack.isEmpty()) {
			// The old top only pauses and stops. It stays on the stack, as it would under a new
			// activity.
			stack.peek().pause().stop();
		}
		// Loads the class named by the intent's component, so only explicit intents can be opened.
		Class<?> type = ReflectionHelpers.loadClass(getClass().getClassLoader(), intent.getComponent().getClassName());
		// setup runs create, start, postCreate, resume and visible in that order.
		stack.push(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
	}

	/** Opens the app's own activities that were started and closes the finished ones. */
	void follow() {
		Intent next;
		// Drains every started intent. Only intents addressed to this app's package are opened;
		// the rest, including those with no component, go into external.
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
				open(next);
			} else {
				external.add(next);
			}
		}
		boolean popped = false;
		// Iterates over a copy because finished controllers are removed from stack inside the
		// loop.
		for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
			if (controller.get().isFinishing()) {
				// Only the top was resumed, so only it needs pause and stop. Lower activities were
				// already stopped by open.
				if (controller == stack.peek()) {
					controller.pause().stop();
					popped = true;
				}
				controller.destroy();
				stack.remove(controller);
			}
		}
		// Example: HomeAct sits under CampaignAds. Close finishes CampaignAds, which is stopped,
		// destroyed and removed, and then HomeAct is restarted and resumed.
		if (popped && !stack.isEmpty()) {
			stack.peek().restart().resume();
		}
	}

	/** Runs the main looper's clock ms milliseconds, in up to 100 steps; background threads run too. */
	void run(long ms) {
		// Example: run(31_000) takes 100 steps of 310 ms, and run(10) takes one 10 ms step. The
		// step is at least 10 ms, so run(5) still moves the clock 10 ms.
		long step = Math.max(10, ms / 100);
		for (long t = 0; t < ms; t += step) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			// follow runs after every step, so an activity started by a handler is opened before
			// the next step.
			follow();
			// A 2 ms real pause gives AsyncTask threads and the test server time to make progress
			// between steps.
			LockSupport.parkNanos(2_000_000);
		}
	}

	/** Runs the clock until done holds, for at most 20 s of it. */
	boolean waitFor(BooleanSupplier done) {
		// At most 2000 checks, with 10 ms of clock after each. done is checked once more after the
		// loop, so the result says whether it held.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			run(10);
		}
		return done.getAsBoolean();
	}

	/** Runs the clock a little, and on while SplashAct's "Please wait..." dialog is up. */
	void settle() {
		// The first 300 ms let the progress dialog appear. Without them, the wait could end at
		// once, before the task had even shown its dialog.
		run(300);
		// Only a ProgressDialog owned by SplashAct counts. Other dialogs, such as the new-songs
		// prompt, do not hold up the wait.
		waitFor(() -> showing().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && owner(d) instanceof SplashAct));
	}

	ShadowTelephonyManager phone() {
		return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
	}

	void setOnline(boolean online) {
		// null is what getActiveNetworkInfo gives when the device is offline.
		shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
	}

	void setForeground(boolean foreground) {
		// Replaces the process list with this app alone, as foreground or cached. The interstitial
		// test moves the app to the background this way.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = app.getPackageName();
		process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
	}

	/** The activity a dialog was made for. */
	static Activity owner(Dialog dialog) {
		Context context = dialog.getContext();
		// Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is reached.
		// This assumes every dialog was made on an activity.
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}

	/** Shown dialogs; a destroyed activity's dialogs go with its window. */
	static List<Dialog> showing() {
		// ShadowDialog keeps every dialog ever shown, so only those still showing, on activities
		// not yet destroyed, are kept.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && !owner(d).isDestroyed()).collect(Collectors.toList());
	}

	static Dialog dialog() {
		List<Dialog> dialogs = showing();
		// The last one shown is taken as the dialog on top. Gives null when no dialog is showing.
		return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
	}

	/** The buttons a dialog shows, positive first. */
	static List<Button> buttons(Dialog dialog) {
		List<Button> buttons = new ArrayList<>();
		// BUTTON_POSITIVE is -1, NEGATIVE is -2 and NEUTRAL is -3, so counting down gives
		// positive, negative, neutral.
		for (int which = DialogInterface.BUTTON_POSITIVE; which >= DialogInterface.BUTTON_NEUTRAL; which--) {
			// Both the framework AlertDialog and the support AlertDialog are handled. Any other
			// dialog type fails the cast.
			Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
					: ((android.support.v7.app.AlertDialog) dialog).getButton(which);
			// Buttons the dialog hid, such as one with no text set, are left out.
			if (button != null && button.getVisibility() == View.VISIBLE) {
				buttons.add(button);
			}
		}
		return buttons;
	}

	/** Presses the button with this text on the dialog on top; false if there is none. */
	boolean press(String text) {
		// The text match ignores case, and the first match in positive, negative, neutral order
		// wins.
		Optional<Button> button = buttons(dialog()).stream().filter(b -> text.equalsIgnoreCase(b.getText().toString())).findFirst();
		button.ifPresent(Button::performClick);
		return button.isPresent();
	}

	/** A dialog's title, message, list items and buttons, as "title | message | [items] | [buttons]". */
	static String describe(Dialog dialog) {
		String text;
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			// A framework dialog is read from its shadow. A dialog with a list adds a third part
			// for the list items, for example "Heartbreak Songs | Are you sure you want to exit? |
			// [Yes. Exit, No. Continue]" for one without a list.
			text = shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage()
					+ (alert.getListView() == null ? "" : " | " + Arrays.toString(shadowOf(alert).getItems()));
		} else {
			// A support dialog is read from its views. A hidden or missing view gives an empty
			// string.
			text = text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)) + " | " + text(dialog.findViewById(android.R.id.message));
		}
		return text + " | " + buttons(dialog).stream().map(Button::getText).collect(Collectors.toList());
	}

	private static String shown(View view) {
		return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
	}

	private static CharSequence text(View view) {
		return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() : "";
	}

	/** What an activity of the app shows, a line for each part. */
	static List<String> describe(Activity activity) {
		List<String> lines = new ArrayList<>();
		lines.add(activity.getClass().getSimpleName());
		if (activity instanceof HomeAct) {
			// Only the grid's child views, the cells laid out now, are read. The first visible
			// position is added so that a scrolled grid still reports adapter positions.
			GridView grid = activity.findViewById(R.id.xgridViewHomeCategory);
			for (int i = 0; i < grid.getChildCount(); i++) {
				View image = grid.getChildAt(i).findViewById(R.id.ximgvwAlbum);
				TextView title = grid.getChildAt(i).findViewById(R.id.txtvwTitle);
				lines.add("cell " + (grid.getFirstVisiblePosition() + i) + ": image " + shown(image)
						+ ", title '" + title.getText() + "' " + shown(title));
			}
		} else if (activity instanceof CampaignAds) {
			// The last url the WebView was asked to load, taken from its shadow.
			lines.add("web page: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		} else if (activity instanceof BaseAct) {
			// For BaseAct, the header title and then each song row, each row a TextView placed
			// directly in xlinlayMain.
			lines.add("title: " + ((TextView) activity.findViewById(R.id.xtxtvwHeaderTitle)).getText());
			ViewGroup songs = activity.findViewById(R.id.xlinlayMain);
			for (int i = 0; i < songs.getChildCount(); i++) {
				lines.add("song: " + ((TextView) songs.getChildAt(i)).getText());
			}
		}
		return lines;
	}

	StatusBarNotification[] notifications() {
		// Robolectric's record of notifications that were posted and not yet cancelled.
		return shadowOf(manager()).getActiveNotifications();
	}

	String describe(Notification notification) {
		// Inflates the notification's RemoteViews and reads its notification_text view. The result
		// is empty if that view is hidden.
		return text(notification.contentView.apply(app, null).findViewById(R.id.notification_text)).toString();
	}

	/** Taps a notification: its intent is sent and, if auto-cancel, it goes. */
	void tap(StatusBarNotification notification) throws Exception {
		// send fires the PendingIntent. follow or run must come after it for any activity it
		// starts to be opened.
		notification.getNotification().contentIntent.send();
		// Auto-cancel is applied by hand here, as the system would do on a real tap.
		if ((notification.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
			manager().cancel(notification.getId());
		}
	}

	NotificationManager manager() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
