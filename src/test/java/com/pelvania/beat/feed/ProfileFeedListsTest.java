/*
 * Checks the profile screens' feed lists as seen by the signed-in account Me. Me's own profile
 * lists its own feeds and the feeds it likes, and its like list follows likes and unlikes made in
 * the home list. Another account's profile lists that account's feeds, while its like tab shows
 * the empty view with the text for others. Each test starts a fresh server with two accounts and
 * opens home through FeedLists.openHome.
 */
package com.pelvania.beat.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.account.detail.mine.MineDetailActivity;
import com.pelvania.beat.presentation.widget.iceview.IceEmptyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.BackendServer;

/** The Mine (type 1) and Like (type 2) feed lists inside the profile screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ProfileFeedListsTest {
    private BackendServer server;
    private int ann;
    private int me;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Ann owns the other account's feeds; Me, phone 13900000002, is the signed-in viewer.
        ann = server.createAccount("Ann", "13800000001");
        me = server.createAccount("Me", "13900000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView homeList(Activity home) {
        return FeedLists.list(home.findViewById(R.id.home_feed_container));
    }

    @Test
    public void myProfileListsMyFeedsAndTheFeedsILike() {
        server.createFeed(me, "my video", false, new byte[]{1});
        String theirs = server.createFeed(ann, "their video", false, new byte[]{1});
        Activity home = FeedLists.openHome(server, "13900000002");
        // Liking through the home row's checkbox, then waiting for the server to record it, makes
        // sure the like list has something to load.
        AppHost.click(FeedLists.waitForRow(homeList(home), "their video").findViewById(R.id.feed_like_cb));
        AppHost.waitFor(() -> server.getFeed(theirs, me).get("isLike").getAsInt() == 1);

        // The avatar in the home top bar opens the viewer's own profile, MineDetailActivity.
        AppHost.click(home.findViewById(R.id.home_top_bar).findViewById(R.id.account_avatar));
        Activity profile = AppHost.next();
        assertEquals(MineDetailActivity.class, profile.getClass());
        RecyclerView mine = FeedLists.list(profile.findViewById(R.id.mine_feed_container));
        FeedLists.waitForRow(mine, "my video");
        // The adapter holds the one feed row plus one more item, hence 1 + 1; Ann's feed is not in
        // Me's own list.
        assertEquals(1 + 1, mine.getAdapter().getItemCount());

        // The like tab shows a separate list in like_feed_container, holding only Ann's liked
        // feed.
        AppHost.click(profile.findViewById(R.id.tab_like));
        RecyclerView liked = FeedLists.list(profile.findViewById(R.id.like_feed_container));
        FeedLists.waitForRow(liked, "their video");
        assertEquals(1 + 1, liked.getAdapter().getItemCount());
    }

    @Test
    public void myLikeListFollowsLikesMadeInOtherLists() {
        server.createFeed(ann, "their video", false, new byte[]{1});
        Activity home = FeedLists.openHome(server, "13900000002");
        View row = FeedLists.waitForRow(homeList(home), "their video");
        AppHost.click(home.findViewById(R.id.home_top_bar).findViewById(R.id.account_avatar));
        Activity profile = AppHost.next();
        AppHost.click(profile.findViewById(R.id.tab_like));
        RecyclerView liked = FeedLists.list(profile.findViewById(R.id.like_feed_container));
        View empty = profile.findViewById(R.id.like_feed_container).findViewById(R.id.ice_empty_view);
        // Nothing is liked yet, so the like list starts on its empty view; waiting for it makes
        // sure the later change comes from the like itself.
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // A like in the home list puts the feed on top of my likes; the unlike takes it off again.
        AppHost.click(row.findViewById(R.id.feed_like_cb));
        // The home row from the earlier activity stays usable while the profile is open, and the
        // profile's like list updates without being reopened.
        FeedLists.waitForRow(liked, "their video");
        AppHost.click(row.findViewById(R.id.feed_like_cb));
        // After the unlike, the row must be gone and the empty view visible again.
        AppHost.waitFor(() -> FeedLists.row(liked, "their video") == null && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anotherAccountsProfileListsTheirFeedsAndTellsTheirLikesAreEmpty() {
        server.createFeed(ann, "their video", false, new byte[]{1});
        // The feed created with the flag set to true does not show in Ann's list, which holds one
        // feed row plus one more item.
        server.createFeed(ann, "their secret", true, new byte[]{1});
        Activity home = FeedLists.openHome(server, "13900000002");
        // The avatar on a feed row opens that author's profile, AccountDetailActivity, not the
        // viewer's own.
        AppHost.click(FeedLists.waitForRow(homeList(home), "their video").findViewById(R.id.account_avatar));
        Activity profile = AppHost.next();
        assertEquals(AccountDetailActivity.class, profile.getClass());

        RecyclerView theirs = FeedLists.list(profile.findViewById(R.id.mine_feed_container));
        FeedLists.waitForRow(theirs, "their video");
        assertEquals(1 + 1, theirs.getAdapter().getItemCount());

        // Another account's like tab shows the empty view with the feed_like_other_empty_des text;
        // the text is waited for separately from the visibility.
        IceEmptyView empty = profile.findViewById(R.id.like_feed_container).findViewById(R.id.ice_empty_view);
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        String des = RuntimeEnvironment.getApplication().getString(R.string.feed_like_other_empty_des);
        AppHost.waitFor(() -> FeedLists.texts(empty).contains(des));
    }
}
