/*
 * Tests, under Robolectric on a 360x800dp screen, that each action on a home feed card changes
 * both the card and the backend server. Every test starts a fresh server in setUp, seeds Ann and
 * Me, and stops the server in tearDown. A test then opens home as Me through openHomeAt, drives
 * the card's views with AppHost clicks and menu choices, and checks the outcome in the views and
 * by querying the server. Asynchronous results are polled with AppHost.waitFor, and home and list
 * are only set once openHomeAt has run.
 */
package com.pelvania.beat.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import standin.server.BackendServer;

/** The actions on a feed card in the home list: like, the owner's and the others' menus, comments, author. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedCardActionsTest {
    private BackendServer server;
    /**
     * Account ids returned by createAccount: ann owns the others' feeds, and me is the viewer
     * whose phone number openHomeAt signs in with.
     */
    private int ann;
    private int me;
    private Activity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        ann = server.createAccount("Ann", "13800000001");
        me = server.createAccount("Me", "13900000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores home and list so later steps can pull down and look rows up again, then waits for the
     * row with the given title and returns it.
     */
    private View openHomeAt(String title) {
        home = FeedLists.openHome(server, "13900000002");
        list = FeedLists.list(home.findViewById(R.id.home_feed_container));
        return FeedLists.waitForRow(list, title);
    }

    /**
     * Resolves string resources, so menus and toasts are compared with the app's own strings
     * rather than literals.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens the card's menu. */
    private static void openMenu(View row) {
        AppHost.click(row.findViewById(R.id.feed_more_iv));
    }

    private void waitForToast(int id) {
        AppHost.waitFor(() -> text(id).equals(AppHost.latestToast()));
    }

    @Test
    public void likeAndUnlikeReachTheServer() {
        String feed = server.createFeed(ann, "their video", false, new byte[]{1});
        View row = openHomeAt("their video");
        CheckBox like = row.findViewById(R.id.feed_like_cb);

        AppHost.click(like);
        // Checked state and count are asserted right after the click, before the server is polled
        // for Me's isLike.
        assertTrue(like.isChecked());
        assertEquals("1", ((TextView) row.findViewById(R.id.feed_like_tv)).getText().toString());
        AppHost.waitFor(() -> server.getFeed(feed, me).get("isLike").getAsInt() == 1);

        // A second click unlikes: the count drops back to "0" and the server's likeTotal must
        // follow.
        AppHost.click(like);
        assertEquals("0", ((TextView) row.findViewById(R.id.feed_like_tv)).getText().toString());
        AppHost.waitFor(() -> server.getFeed(feed, me).get("likeTotal").getAsInt() == 0);
    }

    @Test
    public void ownersMenuMakesTheFeedPrivateThenPublicAndDeletesIt() {
        String feed = server.createFeed(me, "my video", false, new byte[]{1});
        View row = openHomeAt("my video");

        openMenu(row);
        // List equality checks both the entries and their order: the owner is offered private then
        // delete, and no report or shield.
        assertEquals(Arrays.asList(text(R.string.action_feed_private), text(R.string.action_feed_delete)),
                AppHost.menu());
        AppHost.choose(text(R.string.action_feed_private));
        waitForToast(R.string.feed_private);
        // Read once the toast has shown, with no polling, so the server must already hold isSecret
        // 1.
        assertEquals(1, server.getFeed(feed, me).get("isSecret").getAsInt());
        AppHost.waitFor(() -> row.findViewById(R.id.feed_status).getVisibility() == View.VISIBLE);

        openMenu(row);
        // The menu now offers public where it offered private.
        AppHost.choose(text(R.string.action_feed_public));
        waitForToast(R.string.feed_public);
        assertEquals(0, server.getFeed(feed, me).get("isSecret").getAsInt());
        // Made public, it keeps its place on the next refresh (its private mark is gone).
        server.createFeed(ann, "their video", false, new byte[]{1});
        FeedLists.pullDown(list);
        // Waiting for the new row proves the refresh has landed, and "my video" is looked up again
        // because the earlier row view may have been rebound.
        FeedLists.waitForRow(list, "their video");
        View shown = FeedLists.row(list, "my video");
        assertEquals(View.GONE, shown.findViewById(R.id.feed_status).getVisibility());

        openMenu(shown);
        AppHost.choose(text(R.string.action_feed_delete));
        waitForToast(R.string.delete_feed_success);
        // After a delete the server returns null for the feed.
        assertNull(server.getFeed(feed, me));
        AppHost.waitFor(() -> FeedLists.row(list, "my video") == null);
    }

    @Test
    public void shareFromTheCardToastsItsResult() {
        server.createFeed(ann, "their video", false, new byte[]{1});
        View row = openHomeAt("their video");
        try {
            // An empty map is followed by the success toast and an exception by the error toast;
            // the static field is cleared in finally so later tests don't inherit an outcome.
            UMShareAPI.nextResult = Collections.emptyMap();
            shareToQq(row);
            waitForToast(R.string.share_success);
            UMShareAPI.nextResult = new IllegalStateException("qq refused");
            shareToQq(row);
            waitForToast(R.string.share_error);
        } finally {
            UMShareAPI.nextResult = null;
        }
    }

    /** Opens the card's share sheet and picks the first target (QQ). */
    private static void shareToQq(View row) {
        AppHost.click(row.findViewById(R.id.feed_share_iv));
        // The share sheet is a dialog, so the test polls the latest dialog until it is showing
        // before reading its grid.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        GridView targets = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_body_gv);
        // Clicks position 0 with that item's adapter id and no item view.
        targets.performItemClick(null, 0, targets.getAdapter().getItemId(0));
    }

    @Test
    public void othersMenuReportsAndShieldsTheFeed() {
        String feed = server.createFeed(ann, "their video", false, new byte[]{1});
        View row = openHomeAt("their video");

        openMenu(row);
        // Someone else's feed gets report, shield and view detail, in that order.
        assertEquals(Arrays.asList(text(R.string.action_feed_report), text(R.string.action_feed_shield),
                text(R.string.view_feed_detail)), AppHost.menu());
        AppHost.choose(text(R.string.action_feed_report));
        waitForToast(R.string.report_feed_success);
        // Only one report has been filed, so entry 0 is it, and its first element is the feed id.
        assertEquals(feed, server.getReports().get(0)[0]);

        openMenu(row);
        AppHost.choose(text(R.string.action_feed_shield));
        waitForToast(R.string.shield_feed_success);
        // The row leaves the list before any refresh.
        AppHost.waitFor(() -> FeedLists.row(list, "their video") == null);
        // Hidden for this account only: the server no longer lists it on the next refresh.
        FeedLists.pullDown(list);
        // The empty view sits two parents above the list; it shows because the shielded feed was
        // the only one.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.ice_empty_view);
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void commentIconOpensTheCommentsAndAvatarTheAuthor() {
        server.createFeed(ann, "their video", false, new byte[]{1});
        View row = openHomeAt("their video");

        AppHost.click(row.findViewById(R.id.feed_comment_iv));
        // getNextStartedActivity hands back started intents in order, so each click's intent is
        // checked once.
        assertEquals(FeedCommentActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(row.findViewById(R.id.account_avatar));
        assertEquals(AccountDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
