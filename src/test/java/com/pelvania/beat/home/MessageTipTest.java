package com.pelvania.beat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;
import com.pelvania.beat.presentation.module.BeatApplication;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.beat.presentation.module.message.comment.MessageCommentActivity;
import com.pelvania.beat.presentation.module.message.like.MessageLikeActivity;
import com.pelvania.beat.presentation.module.reminder.ReminderMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** The message icon on home: a reminder lights the badge and its row; a row opens its message list. */
@RunWith(RobolectricTestRunner.class)
public class MessageTipTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        server.createAccount("Me", "13900000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean lit(PopupWindow popup, int row) {
        return popup.getContentView().findViewById(row).findViewById(R.id.indicator).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aLikeReminderLightsTheBadgeAndItsRowWhichOpensTheLikeMessages() {
        AppHost.signIn(server, "13900000002");
        Activity home = AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        ImageView message = home.findViewById(R.id.message);
        assertEquals(R.drawable.home_message_read_icon, iconOf(message));

        // What the push receiver posts when a like message arrives.
        ((BeatApplication) RuntimeEnvironment.getApplication()).getAppComponent().getAppConfig()
                .post(new Gson().fromJson("{\"remindType\":1}", ReminderMsg.class));
        AppHost.waitFor(() -> iconOf(message) == R.drawable.home_message_un_read_icon);

        FeedLists.tap(message);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(lit(popup, R.id.reminder_like));
        assertFalse(lit(popup, R.id.reminder_comment));
        assertFalse(lit(popup, R.id.reminder_system));

        FeedLists.tap(popup.getContentView().findViewById(R.id.reminder_like));
        assertFalse(popup.isShowing());
        assertEquals(MessageLikeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.home_message_read_icon, iconOf(message));

        FeedLists.tap(message);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(lit(popup, R.id.reminder_like));
        FeedLists.tap(popup.getContentView().findViewById(R.id.reminder_comment));
        assertEquals(MessageCommentActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
