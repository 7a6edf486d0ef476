package com.pelvania.beat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import com.pelvania.beat.data.PreferenceHelper;
import com.pelvania.beat.data.repository.datastore.disk.db.DatabaseHelper;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.param.UserParam;
import com.pelvania.beat.presentation.module.BeatApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/**
 * Runs the app in Robolectric as Android would: the manifest's launcher, the services the app
 * starts, and each screen that a screen opens. Tests and the README's start command go through it.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The Application the app's process-wide singletons were last reset for. */
    private static Application processApp;

    /**
     * Each test gets a new Application, as a new process would, but classes stay loaded between
     * tests: singletons that keep the first Application's preferences or database are dropped once
     * per Application, so every test starts from a fresh install.
     */
    private static void freshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == processApp) {
            return;
        }
        processApp = app;
        try {
            for (Class<?> type : new Class<?>[]{PreferenceHelper.class, DatabaseHelper.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the stand-in backend on a free loopback port and points the app's base URL at it. */
    public static BackendServer startServer() throws Exception {
        freshProcess();
        BackendServer server = new BackendServer();
        server.start(0);
        System.setProperty("beat.api.base", server.getBaseUrl());
        return server;
    }

    /**
     * Signs in with a phone number through the app's own account repository, as the login screen
     * does (SMS code, then sign-in, which leaves the account and tokens in the disk caches).
     */
    public static MediaInfo signIn(BackendServer server, String phone) {
        UserRepository accounts =
                ((BeatApplication) RuntimeEnvironment.getApplication()).getAppComponent().getAccountRepository();
        accounts.requestSmsCode(new UserParam().setSalt("bsmt").setPhoneNumber(phone)).toBlocking().last();
        return accounts.login(new UserParam().setLoginType(0).setOpenid(phone)
                .setVerifyCode(server.getSmsCode(phone))).toBlocking().single();
    }

    /** Creates the launcher activity, runs the services started so far and returns the screen that shows. */
    public static Activity launch() {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(intent);
        runStartedServices();
        return launcher.isFinishing() ? next() : launcher;
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        freshProcess();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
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

    /** Text of the latest toast, also for the app's TipToast (a custom view holding global_tip_tv); null if none. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView tip = (TextView) toast.getView().findViewById(R.id.global_tip_tv);
            if (tip != null) {
                return tip.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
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

    /**
     * Delivers a broadcast to the manifest's receivers whose filters match it, as Android does
     * (Robolectric registers no manifest receivers when resources come from an aapt package).
     */
    public static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                BroadcastReceiver receiver = Class.forName(info.activityInfo.name)
                        .asSubclass(BroadcastReceiver.class).getDeclaredConstructor().newInstance();
                receiver.onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
