package com.pelvania.beat.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.message.CommentMessageActivity;
import com.pelvania.beat.presentation.module.message.comment.MessageCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** The comment, like and system message lists against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    private BackendServer server;
    private int me;
    private String myFeed;
    private Accounts.Peer bob;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        me = Accounts.signIn("ann-openid", "Ann");
        myFeed = server.createFeed(me, "my video", false, new byte[]{1, 2, 3});
        bob = new Accounts.Peer(server, "bob-openid", "Bob");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.comment_list);
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        AppHost.waitFor(() -> list.getChildCount() > position);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static View dialogAction(Activity screen, int id) {
        FragmentActivity host = (FragmentActivity) screen;
        AppHost.waitFor(() -> dialog(host) != null);
        return dialog(host).getDialog().findViewById(id);
    }

    private static DialogFragment dialog(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void commentMessageShowsAndItsReplyActionOpensTheReplyScreen() {
        bob.comment(myFeed, "nice one");
        Activity screen = AppHost.start(MessageCommentActivity.createIntent(RuntimeEnvironment.getApplication()));

        View row = row(screen, 0);
        assertEquals("nice one", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.account_nickname)).getText().toString());

        row.performClick();
        dialogAction(screen, R.id.action_middle).performClick();
        assertEquals(CommentMessageActivity.class, AppHost.next().getClass());
    }
}
