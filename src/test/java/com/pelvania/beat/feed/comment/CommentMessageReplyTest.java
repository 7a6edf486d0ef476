/*
 * Checks replying from the comment-message list. Alice owns a feed where Bob commented "nice" and
 * replied "re" to Alice's own comment "mine". Choosing reply on a message opens
 * CommentMessageActivity showing the thread the message belongs to, with the hint naming the
 * message's author, and a sent reply appears in that thread. replyFromMessage and tapMessage find
 * a message by its text, open its menu and return the screen it starts.
 */
package com.pelvania.beat.feed.comment;

import static com.pelvania.beat.feed.comment.Panel.reply;
import static com.pelvania.beat.feed.comment.Panel.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.message.CommentMessageActivity;
import com.pelvania.beat.presentation.module.message.comment.MessageCommentActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** Reply from a comment message: the message's comment (or the reply under its root) becomes the reply target. */
@RunWith(RobolectricTestRunner.class)
public class CommentMessageReplyTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void repliesToTheCommentOrReplyAMessageNames() throws Exception {
        server = AppHost.startServer();
        int bob = server.createAccount("Bob", null);
        int me = Accounts.signIn(1, "qq-alice", "Alice");
        String feedId = server.createFeed(me, "Mine", false, new byte[]{1});
        server.createComment(bob, feedId, null, "nice");
        String mine = server.createComment(me, feedId, null, "mine");
        server.createComment(bob, feedId, mine, "re");
        // The message list is opened once and reused; each reply screen started from it comes back
        // through AppHost.next.
        Activity messages = AppHost.start(MessageCommentActivity.createIntent(RuntimeEnvironment.getApplication()));

        Activity screen = replyFromMessage(messages, "nice");
        assertEquals(CommentMessageActivity.class, screen.getClass());
        // For a top-level comment, the screen shows that comment itself, and the reply goes to
        // Bob.
        AppHost.waitFor(() -> rows(screen).contains("nice"));
        EditText input = (EditText) screen.findViewById(R.id.comment);
        assertEquals(reply("", "Bob", ""), input.getHint().toString());
        input.setText("thanks");
        AppHost.click(screen.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(screen).contains(reply("Alice", "Bob", "thanks")));
        assertEquals(Panel.string(R.string.comment_reply_success), AppHost.latestToast());

        Activity second = replyFromMessage(messages, "re");
        // For the reply "re", the screen shows its root comment "mine", yet the hint still names
        // Bob, the reply's author, not Alice, the root's author.
        AppHost.waitFor(() -> rows(second).contains("mine"));
        EditText input2 = (EditText) second.findViewById(R.id.comment);
        assertEquals(reply("", "Bob", ""), input2.getHint().toString());
        input2.setText("ok");
        AppHost.click(second.findViewById(R.id.send));
        AppHost.waitFor(() -> rows(second).contains(reply("Alice", "Bob", "ok")));
        // "mine", created after "nice", comes first, and under each comment the newest reply comes
        // first ("ok" above "re"); "nice" and its reply "thanks" also show.
        assertEquals(Arrays.asList("mine", reply("Alice", "Bob", "ok"), reply("Bob", "Alice", "re"),
                "nice", reply("Alice", "Bob", "thanks")), rows(second));
    }

    /** Taps the message row showing this text and picks "reply" in its menu; returns the screen that opens. */
    private static Activity replyFromMessage(Activity messages, String text) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.comment_list);
        // Both messages must be laid out before a tap, because tapMessage searches only the list's
        // current children.
        AppHost.waitFor(() -> AppHost.layOut(list).getChildCount() >= 2);
        tapMessage(messages, text);
        AppHost.choose(Panel.string(R.string.reply_comment));
        return AppHost.next();
    }

    private static void tapMessage(Activity messages, String text) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.comment_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.message_title);
            // Matching is by substring, so when several titles share the text, the first laid-out
            // row wins.
            if (title != null && title.getText().toString().contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // A message absent from the laid-out rows fails the test here.
        throw new AssertionError("no message " + text);
    }
}
