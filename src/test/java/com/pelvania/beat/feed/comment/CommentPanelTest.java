/*
 * Exercises the comment panel of the feed detail screen, and once FeedCommentActivity. It covers
 * how comments and their first replies are ordered and paged, posting comments and replies, the
 * menus that decide between report and delete, pull to refresh, and the comment count. Each test
 * starts a fresh server where Olivia owns the feed Sunset, Bob comments and Alice is signed in.
 * open starts the screen and waits until it reflects the server's comments, and rows read through
 * Panel.rows are compared with strings from Panel.reply.
 */
package com.pelvania.beat.feed.comment;

import static com.pelvania.beat.feed.comment.Panel.reply;
import static com.pelvania.beat.feed.comment.Panel.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentActivity;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;
import com.pelvania.beat.presentation.widget.ptrview.RefreshRecyclerView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

/** The comment panel on the feed detail screen: the tree, paging, posting, replying, menus. */
@RunWith(RobolectricTestRunner.class)
public class CommentPanelTest {

    private BackendServer server;
    private int owner;
    private int bob;
    private int me;
    /**
     * The feed the helpers open; a test may repoint it before calling open, as the owner test
     * does.
     */
    private String feedId;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        owner = server.createAccount("Olivia", null);
        bob = server.createAccount("Bob", null);
        me = Accounts.signIn(1, "qq-alice", "Alice");
        feedId = server.createFeed(owner, "Sunset", false, new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open() {
        Activity screen = AppHost.start(FeedDetailActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), Panel.feed(me, feedId)));
        // The server is asked before waiting: with no comments the list stays empty, so the wait
        // checks for the count reading 0 instead of a row count.
        boolean none = server.getFeed(feedId, me).get("commentTotal").getAsInt() == 0;
        AppHost.waitFor(() -> none ? "0".equals(((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString())
                : ((RecyclerView) screen.findViewById(R.id.comment_list)).getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void showsCommentsWithFirstRepliesAndPages() {
        // Sixteen plain comments, then c17 as the newest, with one reply from Olivia and one from
        // Alice.
        for (int i = 1; i <= 16; i++) {
            server.createComment(bob, feedId, null, "c" + i);
        }
        String newest = server.createComment(bob, feedId, null, "c17");
        server.createComment(owner, feedId, newest, "r1");
        server.createComment(me, feedId, newest, "r2");

        Activity screen = open();

        List<String> rows = rows(screen);
        // Newest comment first, with its replies right under it, newest reply first.
        assertEquals(Arrays.asList("c17", reply("Alice", "Bob", "r2"), reply("Olivia", "Bob", "r1"), "c16"),
                rows.subList(0, 4));
        // The first page holds fifteen top-level comments, c17 down to c3, plus c17's two replies,
        // making 17 rows.
        assertEquals(17, rows.size());
        assertEquals("c3", rows.get(16));
        assertEquals("Olivia", ((TextView) screen.findViewById(R.id.nickname)).getText().toString());
        assertEquals("Sunset", ((TextView) screen.findViewById(R.id.feed_title)).getText().toString());
        // The count reads 17 though 19 comments exist: replies are not counted, as the later tests
        // also show.
        assertEquals("17", ((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString());

        // The next page brings the last two comments; a further scroll finds none, shows the
        // no-more toast and adds no rows.
        AppHost.scrollToEnd((RecyclerView) screen.findViewById(R.id.comment_list));
        AppHost.waitFor(() -> rows(screen).size() == 19);
        assertEquals(Arrays.asList("c2", "c1"), rows(screen).subList(17, 19));
        AppHost.scrollToEnd((RecyclerView) screen.findViewById(R.id.comment_list));
        AppHost.waitFor(() -> Panel.string(R.string.no_more_comment).equals(AppHost.latestToast()));
        assertEquals(19, rows(screen).size());
    }

    @Test
    public void postsCommentRepliesAndRepliesToReplies() {
        String c1 = server.createComment(bob, feedId, null, "c1");
        server.createComment(owner, feedId, c1, "r1");
        Activity screen = open();
        EditText input = (EditText) screen.findViewById(R.id.comment);

        input.setText("hello");
        // A new top-level comment goes first and raises the count from 1 to 2.
        AppHost.click(screen.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(screen).get(0).equals("hello"));
        assertEquals(Panel.string(R.string.comment_feed_success), AppHost.latestToast());
        assertEquals("2", ((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString());

        // A long click on a comment and a click on a reply both make the row's author the reply
        // target, shown in the hint.
        Panel.row(screen, "c1").performLongClick();
        assertEquals(reply("", "Bob", ""), input.getHint().toString());
        input.setText("hi bob");
        AppHost.click(screen.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(screen).contains(reply("Alice", "Bob", "hi bob")));
        assertEquals(Panel.string(R.string.comment_reply_success), AppHost.latestToast());
        // After a reply is sent, the hint returns to the plain comment hint, so the next send
        // would be a top-level comment.
        assertEquals(Panel.string(R.string.comment_hint), input.getHint().toString());

        Panel.row(screen, reply("Olivia", "Bob", "r1")).performClick();
        assertEquals(reply("", "Olivia", ""), input.getHint().toString());
        input.setText("yo");
        AppHost.click(screen.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(screen).contains(reply("Alice", "Olivia", "yo")));

        // Replies under c1 list newest first, whichever reply they answered; the count stays 2
        // because replies are not counted.
        List<String> tree = Arrays.asList("hello", "c1", reply("Alice", "Olivia", "yo"),
                reply("Alice", "Bob", "hi bob"), reply("Olivia", "Bob", "r1"));
        assertEquals(tree, rows(screen));
        assertEquals("2", ((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString());
        // Opening the screen again shows the same tree, loaded from the server.
        assertEquals(tree, rows(reopenShowsTheServersCount()));

        input.setText("   ");
        AppHost.click(screen.findViewById(R.id.send));
        assertEquals(Panel.string(R.string.comment_illegal), AppHost.latestToast());
    }

    @Test
    public void viewerDeletesOwnCommentsAndReportsOthers() {
        String bobs = server.createComment(bob, feedId, null, "bobs");
        String bobsReply = server.createComment(bob, feedId, bobs, "bobs reply");
        server.createComment(me, feedId, bobs, "my reply");
        String mine = server.createComment(me, feedId, null, "mine");
        Activity screen = open();
        String delete = Panel.string(R.string.action_comment_delete);
        String report = Panel.string(R.string.action_comment_report);

        // Another account's comment or reply offers only report, whether opened by click or by
        // long click.
        Panel.row(screen, "bobs").performClick();
        assertEquals(Arrays.asList(report), AppHost.menu());
        AppHost.choose(report);
        AppHost.waitFor(() -> Panel.string(R.string.report_comment_success).equals(AppHost.latestToast()));
        Panel.row(screen, reply("Bob", "Bob", "bobs reply")).performLongClick();
        assertEquals(Arrays.asList(report), AppHost.menu());
        AppHost.choose(report);
        AppHost.waitFor(() -> server.getReports().size() == 2);
        // Reports arrive in the order they were made; each entry holds the comment id first and
        // the reporter's account id second.
        assertEquals(Arrays.asList(bobs, bobsReply), Arrays.asList(server.getReports().get(0)[0], server.getReports().get(1)[0]));
        assertEquals(String.valueOf(me), server.getReports().get(1)[1]);

        // The viewer's own reply and own comment offer only delete.
        Panel.row(screen, reply("Alice", "Bob", "my reply")).performLongClick();
        assertEquals(Arrays.asList(delete), AppHost.menu());
        AppHost.choose(delete);
        Panel.row(screen, "mine").performClick();
        assertEquals(Arrays.asList(delete), AppHost.menu());
        AppHost.choose(delete);
        // Deleting "mine" drops the count to 1; "my reply" is gone too, leaving Bob's comment and
        // its reply.
        AppHost.waitFor(() -> rows(screen).equals(Arrays.asList("bobs", reply("Bob", "Bob", "bobs reply")))
                && "1".equals(((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString())
                && Panel.string(R.string.delete_comment_success).equals(AppHost.latestToast()));
        assertEquals(rows(screen), rows(reopenShowsTheServersCount()));
    }

    /** Opens the feed again within the minute its details stay cached; the count shown is the server's. */
    private Activity reopenShowsTheServersCount() {
        Activity again = open();
        String total = server.getFeed(feedId, me).get("commentTotal").getAsString();
        AppHost.waitFor(() -> total.equals(((TextView) again.findViewById(R.id.feed_comment_count)).getText().toString()));
        return again;
    }

    @Test
    public void feedOwnerReportsOrDeletesAnyComment() {
        String myFeed = server.createFeed(me, "Mine", false, new byte[]{1});
        String bobs = server.createComment(bob, myFeed, null, "bobs");
        server.createComment(bob, myFeed, bobs, "bobs reply");
        server.createComment(owner, myFeed, null, "olivias");
        // Alice owns this feed, and open uses it from here on.
        feedId = myFeed;
        Activity screen = open();
        List<String> reportOrDelete = Arrays.asList(Panel.string(R.string.action_comment_report),
                Panel.string(R.string.action_comment_delete));

        Panel.row(screen, reply("Bob", "Bob", "bobs reply")).performLongClick();
        // For the feed owner, every comment's menu offers report and then delete, whoever wrote
        // it.
        assertEquals(reportOrDelete, AppHost.menu());
        AppHost.choose(reportOrDelete.get(1));
        Panel.row(screen, "olivias").performClick();
        assertEquals(reportOrDelete, AppHost.menu());
        AppHost.choose(reportOrDelete.get(1));
        Panel.row(screen, "bobs").performClick();
        AppHost.choose(reportOrDelete.get(0));

        // After deleting Bob's reply and Olivia's comment and reporting Bob's comment, only "bobs"
        // remains, and one report names it.
        AppHost.waitFor(() -> server.getReports().size() == 1 && rows(screen).equals(Arrays.asList("bobs")));
        assertEquals(bobs, server.getReports().get(0)[0]);
        assertEquals(Arrays.asList("bobs"), rows(open()));
    }

    @Test
    public void pullReloadsFeedAndComments() throws Exception {
        server.createComment(bob, feedId, null, "c1");
        Activity screen = open();
        // c2 is added after the screen has loaded, so it only shows if the pull reloads.
        server.createComment(owner, feedId, null, "c2");

        RefreshRecyclerView pull = (RefreshRecyclerView) screen.findViewById(R.id.ptr_view);
        // The layout request is followed by a wait, so the refresh view is laid out before it is
        // touched.
        pull.requestLayout();
        AppHost.waitFor(() -> true);
        long t = android.os.SystemClock.uptimeMillis();
        // A drag from y 10 to 410 in 20 px steps, then a release, pulls the refresh view far
        // enough to start refreshing.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 410, 0));
        // The spinner's animation end starts the reload; drawing calls View.onAnimationEnd, which no frame here does.
        for (int i = 0; i < pull.getChildCount(); i++) {
            View spinner = pull.getChildAt(i);
            // Only a child with an animation set is advanced 1000 ms and has onAnimationEnd called
            // through reflection, because that View method is not public.
            if (spinner.getAnimation() != null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
        // The feed header reloads too, from the feed cache while that is fresh.
        AppHost.waitFor(() -> rows(screen).equals(Arrays.asList("c2", "c1")));
        // The reload both loads c2 above c1 and ends the refreshing state.
        assertEquals(false, pull.isRefreshing());
    }

    @Test
    public void feedCommentScreenPlaysSmallAndTakesComments() {
        server.createComment(bob, feedId, null, "c1");
        Activity screen = AppHost.start(FeedCommentActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), Panel.feed(me, feedId)));
        AppHost.waitFor(() -> rows(screen).equals(Arrays.asList("c1")));
        // This screen shows the small video container, and a comment sent from it goes on top.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.small_video_container).getVisibility());

        ((EditText) screen.findViewById(R.id.comment)).setText("first!");
        AppHost.click(screen.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(screen).equals(Arrays.asList("first!", "c1")));
    }
}
