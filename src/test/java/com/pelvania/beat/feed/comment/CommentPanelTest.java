package com.pelvania.beat.feed.comment;

import static com.pelvania.beat.feed.comment.Panel.reply;
import static com.pelvania.beat.feed.comment.Panel.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;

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
    private String feedId;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        owner = server.createAccount("Olivia", null);
        bob = server.createAccount("Bob", null);
        me = Panel.signIn("qq-alice", "Alice");
        feedId = server.createFeed(owner, "Sunset", false, new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open() {
        Activity screen = AppHost.start(FeedDetailActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), Panel.feed(me, feedId)));
        AppHost.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.comment_list)).getAdapter().getItemCount() > 0
                || "0".equals(((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString()));
        return screen;
    }

    @Test
    public void showsCommentsWithFirstRepliesAndPages() {
        for (int i = 1; i <= 16; i++) {
            server.createComment(bob, feedId, null, "c" + i);
        }
        String newest = server.createComment(bob, feedId, null, "c17");
        server.createComment(owner, feedId, newest, "r1");
        server.createComment(me, feedId, newest, "r2");

        Activity screen = open();

        List<String> rows = rows(screen);
        assertEquals(Arrays.asList("c17", reply("Alice", "Bob", "r2"), reply("Olivia", "Bob", "r1"), "c16"),
                rows.subList(0, 4));
        assertEquals(17, rows.size());
        assertEquals("c3", rows.get(16));
        assertEquals("Olivia", ((TextView) screen.findViewById(R.id.nickname)).getText().toString());
        assertEquals("Sunset", ((TextView) screen.findViewById(R.id.feed_title)).getText().toString());
        assertEquals("17", ((TextView) screen.findViewById(R.id.feed_comment_count)).getText().toString());
    }
}
