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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone's part around the app under Robolectric, for the launcher and the tests: it starts
 * the activities the app asks for, runs the main looper's clock, and reads what is on screen.
 */
class AppDriver {
    final Application app = RuntimeEnvironment.getApplication();
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents for other apps (the store, the browser, the permission screen). */
    final List<Intent> external = new ArrayList<>();

    AppDriver() {
        // an installed app is signed; SplashAct prints its key hash
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature("3082010a")};
    }

    SplashAct launch() {
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashAct.class));
        return (SplashAct) top();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app's own activities that were started, and closes the finished ones. */
    void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else {
                external.add(next);
            }
        }
        boolean popped = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                if (controller == stack.peek()) {
                    controller.pause().stop();
                    popped = true;
                }
                controller.destroy();
                stack.remove(controller);
            }
        }
        if (popped && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
    }

    /** Runs the main looper's clock for ms milliseconds, letting background threads work too. */
    void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the clock until done holds, for at most 20 s of it. */
    boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            run(10);
        }
        return done.getAsBoolean();
    }

    /** Runs the clock a little, and on while a "Please wait..." dialog is up. */
    void settle() {
        run(300);
        waitFor(() -> showing().stream().noneMatch(d -> d instanceof android.app.ProgressDialog));
    }

    void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    static List<Dialog> showing() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    static Dialog dialog() {
        List<Dialog> dialogs = showing();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    static Button button(Dialog dialog, int which) {
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
    }

    /** Presses the button with this text on the dialog on top; false if there is none. */
    boolean press(String text) {
        Dialog dialog = dialog();
        for (int which = DialogInterface.BUTTON_POSITIVE; dialog != null && which >= DialogInterface.BUTTON_NEUTRAL; which--) {
            Button button = button(dialog, which);
            if (button != null && button.getVisibility() == View.VISIBLE && text.equalsIgnoreCase(button.getText().toString())) {
                button.performClick();
                return true;
            }
        }
        return false;
    }

    /** The title, message, list items and buttons of a dialog, as "title | message | [items] | [buttons]". */
    static String describe(Dialog dialog) {
        CharSequence title;
        CharSequence message;
        CharSequence[] items = null;
        if (dialog instanceof AlertDialog) {
            title = shadowOf((AlertDialog) dialog).getTitle();
            message = shadowOf((AlertDialog) dialog).getMessage();
            items = shadowOf((AlertDialog) dialog).getItems();
        } else {
            title = text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle));
            message = text(dialog.findViewById(android.R.id.message));
        }
        List<String> buttons = new ArrayList<>();
        for (int which = DialogInterface.BUTTON_POSITIVE; which >= DialogInterface.BUTTON_NEUTRAL; which--) {
            Button button = button(dialog, which);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                buttons.add(button.getText().toString());
            }
        }
        return title + " | " + message + (items == null ? "" : " | " + Arrays.toString(items)) + " | " + buttons;
    }

    private static CharSequence text(View view) {
        return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() : "";
    }

    /** What an activity of the app shows, a line for each part. */
    static List<String> describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add(activity.getClass().getSimpleName());
        if (activity instanceof HomeAct) {
            GridView grid = activity.findViewById(R.id.xgridViewHomeCategory);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                lines.add("cell " + (grid.getFirstVisiblePosition() + i) + ": image "
                        + (cell.findViewById(R.id.ximgvwAlbum).getVisibility() == View.VISIBLE ? "shown" : "hidden")
                        + ", title '" + ((TextView) cell.findViewById(R.id.txtvwTitle)).getText() + "' "
                        + (cell.findViewById(R.id.txtvwTitle).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
            }
        } else if (activity instanceof CampaignAds) {
            lines.add("web page: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        } else if (activity instanceof BaseAct) {
            lines.add("title: " + ((TextView) activity.findViewById(R.id.xtxtvwHeaderTitle)).getText());
            ViewGroup songs = activity.findViewById(R.id.xlinlayMain);
            for (int i = 0; i < songs.getChildCount(); i++) {
                lines.add("song: " + ((TextView) songs.getChildAt(i)).getText());
            }
        }
        return lines;
    }

    StatusBarNotification[] notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    /** The text in a notification's own layout. */
    String describe(Notification notification) {
        View view = notification.contentView.apply(app, null);
        return ((TextView) view.findViewById(R.id.notification_text)).getText().toString();
    }

    /** Taps a notification: its intent is sent and, being auto-cancel, it goes. */
    void tap(StatusBarNotification notification) throws Exception {
        notification.getNotification().contentIntent.send();
        if ((notification.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notification.getId());
        }
    }
}
