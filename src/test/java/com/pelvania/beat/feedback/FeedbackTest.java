/*
 * Opens the feedback form from settings or directly and checks what a send does. The first test
 * types text, checks the character counter and sends. It then waits for the screen to finish and
 * checks the toast and the row the server stored. The second test checks that whitespace-only text
 * is refused with a toast and nothing is stored, and that the form's back button closes the
 * screen. The form's buttons are looked up through the first fragment's view, because the
 * activity's own toolbar reuses the same ids.
 */
package com.pelvania.beat.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;
import com.pelvania.beat.presentation.module.func.feedback.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** Sending feedback from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private BackendServer server;
    private int me;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The id that signIn returns is the one the server must store with the feedback.
        me = Accounts.signIn(1, "ann-openid", "Ann");
    }

    @After
    public void tearDown() {
        // Runs what the clicks left queued, e.g. ButterKnife re-enabling clicks after a debounced one.
        AppHost.waitFor(() -> true);
        server.stop();
    }

    /** The feedback form (the activity's own toolbar is hidden and has buttons under the same ids). */
    private static View form(Activity screen) {
        // Assumes that the activity has already added its form fragment as its first fragment.
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void feedbackFromSettingsReachesTheServerAndCloses() {
        Activity settings = AppHost.start(AccountSettingActivity.createIntent(RuntimeEnvironment.getApplication()));
        settings.findViewById(R.id.feed_back_lay).performClick();
        Activity screen = AppHost.next();
        assertEquals(FeedBackActivity.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.feed_back_et)).setText("Great app");
        // "Great app" has 9 characters, so the counter reads 9 of the 200 limit.
        assertEquals("9/200", ((TextView) screen.findViewById(R.id.word_limit)).getText().toString());
        form(screen).findViewById(R.id.right_iv).performClick();

        // Sending happens off the click, so the test waits until the screen finishes before
        // checking the toast and the server.
        AppHost.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.send_feedback_content_success), AppHost.latestToast());
        assertEquals(1, server.getFeedbacks().size());
        // The server records each feedback as the sender's id as text followed by the content.
        assertArrayEquals(new String[]{String.valueOf(me), "Great app"}, server.getFeedbacks().get(0));
    }

    @Test
    public void blankFeedbackIsRefusedAndBackCloses() {
        Activity screen = AppHost.start(FeedBackActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) screen.findViewById(R.id.feed_back_et)).setText("  \n ");
        form(screen).findViewById(R.id.right_iv).performClick();
        // Runs the queued work so that the refusal toast has been shown.
        AppHost.waitFor(() -> true);

        assertEquals(screen.getString(R.string.none_feedback_content_error), AppHost.latestToast());
        assertFalse(screen.isFinishing());
        assertTrue(server.getFeedbacks().isEmpty());

        form(screen).findViewById(R.id.left_iv).performClick();
        // Back finishes the screen at once, with no wait.
        assertTrue(screen.isFinishing());
    }
}
