package com.pelvania.beat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.BeatApplication;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/**
 * Runs the app in Robolectric as Android would: the manifest's launcher and receivers, the services
 * the app starts, and each screen that a screen opens. Tests and the README's start command go through it.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the stand-in backend on a free loopback port and points the app's base URL at it; the
     * app starts as a new process (see newProcess).
     */
    public static BackendServer startServer() throws Exception {
        newProcess();
        BackendServer server = new BackendServer();
        server.start(0);
        System.setProperty("beat.api.base", server.getBaseUrl());
        return server;
    }

    /**
     * Drops the process-wide singletons that keep the previous test's application state
     * (preferences, database, Glide and its cache folder), as a new process would start without them.
     */
    public static void newProcess() {
        try {
            for (String field : new String[]{"com.pelvania.beat.data.PreferenceHelper.instance",
                    "com.pelvania.beat.data.repository.datastore.disk.db.DatabaseHelper.instance",
                    "com.bumptech.glide.Glide.glide", "com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.wrapper"}) {
                int dot = field.lastIndexOf('.');
                java.lang.reflect.Field instance =
                        Class.forName(field.substring(0, dot)).getDeclaredField(field.substring(dot + 1));
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates the launcher activity, runs the services started so far and returns the screen that shows. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(intent);
        runStartedServices();
        return launcher.isFinishing() ? next() : launcher;
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        registerReceivers();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Application receiversOf;

    /** Registers the manifest's receivers with their intent filters, as Android does at install; once per app. */
    public static void registerReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        if (receiversOf == app) {
            return;
        }
        receiversOf = app;
        try {
            ActivityInfo[] receivers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : receivers == null ? new ActivityInfo[0] : receivers) {
                BroadcastReceiver receiver = Class.forName(info.name).asSubclass(BroadcastReceiver.class)
                        .getDeclaredConstructor().newInstance();
                for (IntentFilter filter : shadowOf(app.getPackageManager())
                        .getIntentFiltersForReceiver(new ComponentName(app, info.name))) {
                    app.registerReceiver(receiver, filter,
                            info.exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity any screen starts, then shows it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** Runs every service started so far, an IntentService's work on the calling thread. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, intent).create().get();
                if (service instanceof IntentService) {
                    Method work = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    work.setAccessible(true);
                    work.invoke(service, intent);
                } else {
                    service.onStartCommand(intent, 0, 1);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds; background threads and the server work meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast: a plain toast's, or the one in the app's tip toast (TipToast) view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView tip = toast.getView() == null ? null
                : (TextView) toast.getView().findViewById(com.pelvania.beat.R.id.global_tip_tv);
        return tip != null ? tip.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a view as a person would: ButterKnife's click listeners drop a tap that comes before the
     * main looper has run since the previous one, so the looper runs before and after the tap.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's Dagger graph, as BeatApplication builds it. */
    public static AppComponent app() {
        return ((BeatApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Lays a list out tall enough that every row is bound as a view. */
    public static <T extends View> T layOut(T list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /**
     * Flings a list to its last row and lets the scroll settle, as a person scrolling down would; the
     * load-more footer then asks for the next page. The list first takes its own size again (layOut
     * may have stretched it) and moves up a little, so that a list already at its end scrolls too.
     */
    public static void scrollToEnd(RecyclerView list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, -200);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The action menu on screen (ActionsDialogFragment's dialog): its buttons' texts, above, middle, below; hidden ones left out. */
    public static List<String> menu() {
        List<String> texts = new ArrayList<>();
        View view = menuView();
        for (int id : new int[]{R.id.action_above, R.id.action_middle, R.id.action_below}) {
            View action = view.findViewById(id);
            if (action != null && action.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) action).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the button with this text in the action menu on screen. */
    public static void choose(String text) {
        View view = menuView();
        for (int id : new int[]{R.id.action_above, R.id.action_middle, R.id.action_below}) {
            View action = view.findViewById(id);
            if (action != null && ((TextView) action).getText().toString().equals(text)) {
                click(action);
                return;
            }
        }
        throw new AssertionError("no action " + text);
    }

    private static View menuView() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
