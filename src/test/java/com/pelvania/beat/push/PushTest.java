/*
 * Robolectric tests of custom push messages. Each test signs in or not, sends the message as a
 * broadcast to the app's registered receivers, and checks notifications, vibration, reminder flags
 * and the screens a notification opens. The JSON type field picks the behaviour seen here: type 3
 * carries a web page, type 4 a feed, and type 1 a reminder whose remindType picks the list marked
 * pending. Opening a notification parcels its intent as the system would, and each opened path
 * starts at HomeActivity before moving to its target screen.
 */
package com.pelvania.beat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.beat.presentation.module.message.like.MessageLikeActivity;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.module.web.WebActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import standin.server.BackendServer;

/** Push broadcasts from the JPush stand-in reaching the app's JPushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // Receivers are registered before any push so that the broadcasts sent in push reach them.
        AppHost.registerReceivers();
    }

    @After
    public void tearDown() {
        AppHost.waitFor(() -> true);
        server.stop();
    }

    /** A custom message as the push service delivers it. */
    private void push(String json) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, json);
        app.sendBroadcast(intent);
        // Each push ends with a waitFor whose condition is already true, the same step the tests
        // use after clicks, before assertions read the result.
        AppHost.waitFor(() -> true);
    }

    private List<Notification> notifications() {
        // Read from the shadow of the notification manager, so it lists every notification posted
        // in this test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** Taps the notification: its intent, parcelled as the system does, starts its screen. */
    private Activity open(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Writing to a Parcel and reading back from position 0 keeps only what survives
        // parcelling, so extras that cannot be parcelled fail here as they would on a device; the
        // parcel is recycled once read.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return AppHost.start(delivered);
    }

    private ReminderSettings reminders() {
        return AppHost.app().getReminderNotifier();
    }

    @Test
    public void startingTheAppBindsTheRegistrationIdToTheSignedInUser() {
        // signIn returns the user id that the server uses to look up that user's registration.
        int me = Accounts.signIn(1, "ann-openid", "Ann");
        AppHost.launch();
        // Binding happens after launch, so the test polls until the server holds an id for the
        // user.
        AppHost.waitFor(() -> server.getPushRegistrationId(me) != null);
        String registrationId = app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE)
                .getString("registration_id", null);
        assertEquals(registrationId, server.getPushRegistrationId(me));
    }

    @Test
    public void webPushShowsANotificationThatOpensThePage() {
        Accounts.signIn(1, "ann-openid", "Ann");
        push("{\"type\":3,\"title\":\"News\",\"content\":\"Read this\",\"url\":\"http://127.0.0.1/news\"}");

        // A web push while signed in posts exactly one notification carrying the message's title
        // and text, with a 200 ms vibration.
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("News", shadowOf(notification).getContentTitle().toString());
        assertEquals("Read this", shadowOf(notification).getContentText().toString());
        assertEquals(200, vibrator().getMilliseconds());

        // The notification opens HomeActivity, which then starts WebActivity on the pushed URL.
        assertEquals(HomeActivity.class, open(notification).getClass());
        Activity web = AppHost.next();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("http://127.0.0.1/news",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void feedPushOpensTheFeedWithoutVibratingWhenRemindIsOff() {
        int me = Accounts.signIn(1, "ann-openid", "Ann");
        // With message remind off, the feed push must not vibrate, so getMilliseconds stays 0, but
        // its notification still opens the feed.
        reminders().setMessageRemind(false);
        // createFeed returns the feed id that goes into the push's feedId field.
        String feed = server.createFeed(me, "my video", false, new byte[]{1});
        push("{\"type\":4,\"title\":\"Hot\",\"content\":\"Watch\",\"feedId\":\"" + feed + "\"}");

        assertEquals(0, vibrator().getMilliseconds());
        assertEquals(HomeActivity.class, open(notifications().get(0)).getClass());
        assertEquals(FeedDetailActivity.class, AppHost.next().getClass());
    }

    @Test
    public void reminderPushesMarkTheirListAsPendingByRemindType() {
        Accounts.signIn(1, "ann-openid", "Ann");
        AppHost.start(HomeActivity.createIntent(app));
        ReminderSettings reminders = reminders();
        reminders.setCommentRemind(1);
        reminders.setLikeRemind(1);
        reminders.setSystemRemind(1);

        // remindType 1 marks only the like list pending.
        push("{\"type\":1,\"remindType\":1}");
        assertTrue(reminders.hasLikeRemind());
        assertFalse(reminders.hasCommentRemind() || reminders.hasSystemRemind());

        // remindType 0 and 2 then mark the comment and system lists; reminder pushes post no
        // notification.
        push("{\"type\":1,\"remindType\":0}");
        push("{\"type\":1,\"remindType\":2}");
        assertTrue(reminders.hasCommentRemind() && reminders.hasSystemRemind());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void likeReminderLightsTheHomeBadgeAndThePopupOpensTheLikeList() {
        Accounts.signIn(1, "ann-openid", "Ann");
        Activity home = AppHost.start(HomeActivity.createIntent(app));
        ImageView message = (ImageView) home.findViewById(R.id.message);
        ReminderSettings reminders = reminders();
        reminders.setCommentRemind(1);
        reminders.setLikeRemind(1);
        reminders.setSystemRemind(1);

        push("{\"type\":1,\"remindType\":1}");
        // A pending like reminder switches the home message icon to its unread drawable.
        assertEquals(R.drawable.home_message_un_read_icon,
                shadowOf(message.getDrawable()).getCreatedFromResId());

        message.performClick();
        AppHost.waitFor(() -> true);
        // The message icon opens a popup; its like row shows an indicator and its comment row does
        // not.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.reminder_like).findViewById(R.id.indicator).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.reminder_comment).findViewById(R.id.indicator).getVisibility());
        // After the like list opens, no reminder is pending and the read icon is back.
        popup.findViewById(R.id.reminder_like).performClick();

        assertEquals(MessageLikeActivity.class, AppHost.next().getClass());
        assertFalse(reminders.hasAnyRemind());
        assertEquals(R.drawable.home_message_read_icon, shadowOf(message.getDrawable()).getCreatedFromResId());

        // With the like list open, a like reminder is taken as read; a comment one stays pending.
        push("{\"type\":1,\"remindType\":1}");
        push("{\"type\":1,\"remindType\":0}");
        assertFalse(reminders.hasLikeRemind());
        assertTrue(reminders.hasCommentRemind());
    }

    @Test
    public void pushesAreIgnoredWhileSignedOut() {
        // No one is signed in, so even a web push posts nothing.
        push("{\"type\":3,\"title\":\"News\",\"url\":\"http://127.0.0.1/news\"}");
        assertTrue(notifications().isEmpty());
    }
}
