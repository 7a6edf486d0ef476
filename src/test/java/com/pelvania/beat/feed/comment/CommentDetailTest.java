/*
 * Checks that a comment with more replies than the feed detail panel shows gets a load-more row.
 * That row opens FeedCommentDetailActivity, which lists the comment and its replies page by page;
 * new replies go on top and are aimed at the comment's author. Alice is signed in, and Olivia owns
 * the feed and writes the replies to Bob's comment.
 */
package com.pelvania.beat.feed.comment;

import static com.pelvania.beat.feed.comment.Panel.reply;
import static com.pelvania.beat.feed.comment.Panel.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailActivity;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** Comment detail: the "load more" reply row opens all replies of a comment, paged through the child list. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadMoreRowOpensRepliesPagedByChildList() throws Exception {
        server = AppHost.startServer();
        int owner = server.createAccount("Olivia", null);
        int bob = server.createAccount("Bob", null);
        int me = Accounts.signIn(1, "qq-alice", "Alice");
        String feedId = server.createFeed(owner, "Sunset", false, new byte[]{1});
        String c1 = server.createComment(bob, feedId, null, "c1");
        // Twenty replies, r1 oldest to r20 newest, all from Olivia to Bob's comment c1.
        for (int i = 1; i <= 20; i++) {
            server.createComment(owner, feedId, c1, "r" + i);
        }
        Activity feed = AppHost.start(FeedDetailActivity.newIntent(RuntimeEnvironment.getApplication(), Panel.feed(me, feedId)));
        AppHost.waitFor(() -> !rows(feed).isEmpty());
        List<String> panel = new ArrayList<>(Arrays.asList("c1"));
        // The panel shows c1, then the five newest replies r20 down to r16, then the more row; the
        // other fifteen stay hidden.
        for (int i = 20; i > 15; i--) {
            panel.add(reply("Olivia", "Bob", "r" + i));
        }
        panel.add("[more]");
        assertEquals(panel, rows(feed));

        Panel.row(feed, "[more]").performClick();
        Activity detail = AppHost.next();
        assertEquals(FeedCommentDetailActivity.class, detail.getClass());
        // The first page holds c1 plus fifteen replies: index 1 is r20, so index 15 is r6. The
        // reply box's hint targets Bob.
        AppHost.waitFor(() -> rows(detail).size() == 16);
        assertEquals(reply("Olivia", "Bob", "r6"), rows(detail).get(15));
        assertEquals(reply("", "Bob", ""), ((EditText) detail.findViewById(R.id.comment)).getHint().toString());

        RecyclerView list = (RecyclerView) detail.findViewById(R.id.comment_list);
        // Scrolling to the end loads the last five, r5 to r1, for 21 rows.
        AppHost.scrollToEnd(list);
        AppHost.waitFor(() -> rows(detail).size() == 21);
        assertEquals(reply("Olivia", "Bob", "r1"), rows(detail).get(20));

        ((EditText) detail.findViewById(R.id.comment)).setText("thanks");
        // A sent reply goes to Bob's comment and shows right under c1, at index 1, ahead of r20.
        AppHost.click(detail.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(detail).size() == 22);
        assertEquals(reply("Alice", "Bob", "thanks"), rows(detail).get(1));
    }
}
