/*
 * Robolectric tests for the feed detail screen, each run against a fresh server holding Ann and
 * Me, signed in as Me in setUp. One test reaches the detail through the home card's menu after
 * liking the feed, and checks the title, the author, the counts and the like state. The other
 * starts home with a feed intent for an id the server never created, and expects the detail screen
 * to toast not-found and finish.
 */
package com.pelvania.beat.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.BackendServer;

/** The feed detail screen: opened from a card's menu, and from a push for a feed the server no longer has. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedDetailTest {
    private BackendServer server;
    /**
     * Kept because Ann owns the feed and the hand-built model's owner; Me's id is never needed.
     */
    private int ann;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        ann = server.createAccount("Ann", "13800000001");
        server.createAccount("Me", "13900000002");
        Accounts.signInByPhone(server, "13900000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void viewDetailFromTheMenuShowsTheFeedWithItsCounts() {
        server.createFeed(ann, "their video", false, new byte[]{1});
        Activity home = AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        View row = FeedLists.waitForRow(FeedLists.list(home.findViewById(R.id.home_feed_container)), "their video");
        // Liking first means the detail should show a count of "1" with its box checked.
        AppHost.click(row.findViewById(R.id.feed_like_cb));
        AppHost.click(row.findViewById(R.id.feed_more_iv));
        AppHost.choose(home.getString(R.string.view_feed_detail));

        // The detail activity is the one started after home.
        Activity detail = AppHost.next();
        assertEquals(FeedDetailActivity.class, detail.getClass());
        // The title is polled since it may fill in after the screen starts; the nickname is then
        // read once.
        AppHost.waitFor(() -> "their video".equals(text(detail, R.id.feed_title)));
        assertEquals("Ann", text(detail, R.id.nickname));
        AppHost.waitFor(() -> "1".equals(text(detail, R.id.feed_like_count)));
        assertTrue(((CheckBox) detail.findViewById(R.id.feed_like_cb)).isChecked());
        // No comments were created, so the count is "0".
        assertEquals("0", text(detail, R.id.feed_comment_count));
    }

    @Test
    public void aFeedTheServerDoesNotKnowSaysSoAndGoesBack() {
        // The model is built by hand with an id the server never created, and an owner so the
        // detail has an author to show.
        AccountModel owner = new AccountModel();
        owner.setAccountId(ann);
        owner.setNickname("Ann");
        FeedModel gone = new FeedModel();
        gone.setFeedId("no-such-feed");
        gone.setTitle("gone video");
        gone.setAccountModel(owner);
        // A push for a feed opens home, which opens the feed's detail.
        Activity home = AppHost.start(HomeActivity.createFeedIntent(RuntimeEnvironment.getApplication(), gone));
        Activity detail = AppHost.next();
        assertEquals(FeedDetailActivity.class, detail.getClass());

        String notFound = RuntimeEnvironment.getApplication().getString(R.string.feed_not_found);
        AppHost.waitFor(() -> notFound.equals(AppHost.latestToast()));
        // Besides the toast, the detail closes itself rather than staying on an empty screen.
        assertTrue(detail.isFinishing());
    }
}
