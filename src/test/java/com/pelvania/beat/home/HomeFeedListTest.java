/*
 * Opens the home feed list through FeedLists against a server seeded with one owner's feeds, and
 * checks paging, the end-of-list footer, pull to refresh and the empty view. The adapter's item
 * count includes one footer row, which is why the expected counts are written as feeds plus one.
 * Two tests stop the server to check the network-error toast, once with nothing cached, when the
 * empty view shows, and once after an earlier open left a first page to show.
 */
package com.pelvania.beat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;
import com.pelvania.beat.presentation.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.BackendServer;

/** The home list's paging and refresh rules: pages of ten, a footer that stops at the end, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeFeedListTest {
    private BackendServer server;
    private int owner;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The feeds' owner has one phone number; the viewer signs in with another one inside
        // openHome.
        owner = server.createAccount("Ann", "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView openHome() {
        // Signs in as the viewer, opens home and returns the list inside the home feed container.
        return FeedLists.list(FeedLists.openHome(server, "13900000002").findViewById(R.id.home_feed_container));
    }

    @Test
    public void loadsPagesAtTheEndUntilNoMoreAndRefreshStartsOver() {
        // Twelve feeds, so the first page of ten leaves two for the second page.
        for (int i = 1; i <= 12; i++) {
            server.createFeed(owner, "video " + i, false, new byte[]{1});
        }
        RecyclerView list = openHome();
        FeedLists.waitForRow(list, "video 12");
        // Ten feeds plus the footer row.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        AppHost.scrollToEnd(list);
        // The second page adds the remaining two: 12 feeds plus the footer.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 12 + 1);
        AppHost.scrollToEnd(list);
        String noMore = RuntimeEnvironment.getApplication().getString(R.string.load_more_no_more);
        // A further scroll loads nothing and the footer switches to the no-more text, leaving the
        // count unchanged.
        AppHost.waitFor(() -> noMore.equals(FeedLists.footer(list)));
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        server.createFeed(owner, "video 13", false, new byte[]{1});
        // Goes back to the first row before pulling, waiting for the newest row to be in view
        // again.
        list.scrollToPosition(0);
        FeedLists.waitForRow(list, "video 12");
        FeedLists.pullDown(list);
        FeedLists.waitForRow(list, "video 13");
        // The refresh reloads only the first page: 13 feeds exist, but ten plus the footer show.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // The refresh ended the footer's "no more": the next scroll to the end loads page 1 again.
        AppHost.scrollToEnd(list);
        // All 13 feeds plus the footer once the following pages have loaded.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 13 + 1);
    }

    @Test
    public void withoutFeedsTheEmptyViewShowsAndAPullOverItLoadsNewOnes() {
        RecyclerView list = openHome();
        // The empty view is a sibling higher up, found through the list's grandparent.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.ice_empty_view);
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With no feeds only the footer row is left.
        assertEquals(1, list.getAdapter().getItemCount());

        server.createFeed(owner, "new video", false, new byte[]{1});
        assertTrue("the pull moves the refresh frame's content", FeedLists.pullDown(list));
        FeedLists.waitForRow(list, "new video");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void withoutServerOrCacheTheEmptyViewAndTheNetworkErrorShow() {
        // Signs in while the server is still running; the home screen opened afterwards then
        // cannot reach it.
        Accounts.signInByPhone(server, "13900000002");
        server.stop();
        Activity home = AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        View empty = home.findViewById(R.id.home_feed_container).findViewById(R.id.ice_empty_view);
        String network = RuntimeEnvironment.getApplication().getString(R.string.exception_msg_network);
        // Both the network toast and the empty view must show, since there is no cached page to
        // fill the list.
        AppHost.waitFor(() -> network.equals(AppHost.latestToast()) && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theCachedFirstPageShowsWhenTheServerCannotBeReached() {
        server.createFeed(owner, "cached video", false, new byte[]{1});
        // The first open stores the first page, which the second open shows after the server
        // stops.
        FeedLists.waitForRow(openHome(), "cached video");
        server.stop();

        Activity again = AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = FeedLists.list(again.findViewById(R.id.home_feed_container));
        FeedLists.waitForRow(list, "cached video");
        String network = RuntimeEnvironment.getApplication().getString(R.string.exception_msg_network);
        // The cached row shows, yet the failed request still produces the network toast.
        AppHost.waitFor(() -> network.equals(AppHost.latestToast()));
    }
}
