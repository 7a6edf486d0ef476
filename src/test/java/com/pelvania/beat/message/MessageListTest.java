/*
 * Builds comment, like and system messages on the BackendServer, with a second user, bob, acting
 * on Ann's feed, then opens each message screen and checks what its rows do. Rows are read by
 * adapter position once that many children are laid out. The paging checks count messages as
 * adapter items minus footer rows. The screens' ViewFlipper is read by child index, to tell the
 * list, the error view and index 2 apart after a delete or a failed load.
 */
package com.pelvania.beat.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;
import com.pelvania.beat.presentation.module.message.comment.MessageCommentActivity;
import com.pelvania.beat.presentation.module.message.like.MessageLikeActivity;
import com.pelvania.beat.presentation.module.message.system.MessageSystemActivity;
import com.pelvania.beat.presentation.module.web.WebActivity;
import com.pelvania.beat.presentation.widget.ptrview.adapter.HeaderFooterAdapter;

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
    /**
     * A second account that likes and comments on Ann's feed, which creates messages for her.
     */
    private Accounts.Peer bob;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        me = Accounts.signIn(1, "ann-openid", "Ann");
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
        // Waits until the row at this position has been laid out; this counts children from the
        // top of the list.
        AppHost.waitFor(() -> list.getChildCount() > position);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void likeMessageOpensTheLikedFeed() {
        bob.like(myFeed);
        Activity screen = AppHost.start(MessageLikeActivity.createIntent(RuntimeEnvironment.getApplication()));

        View row = row(screen, 0);
        assertEquals("liked your video", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
        row.performClick();
        // Tapping a like message opens the liked feed's detail screen.
        assertEquals(FeedDetailActivity.class, AppHost.next().getClass());
    }

    @Test
    public void systemMessageLinkOpensTheWebPageAndAFeedLinkTheFeed() {
        server.addSystemMessage(me, "Read ", "the news", "http://127.0.0.1/news", null);
        server.addSystemMessage(me, "See ", "your video", null, myFeed);
        Activity screen = AppHost.start(MessageSystemActivity.createIntent(RuntimeEnvironment.getApplication()));

        // Row 0 holds the feed-linked message that was added second, so the newer message is
        // listed first.
        tapLink((TextView) row(screen, 0).findViewById(R.id.message_title));
        Activity feed = AppHost.next();
        assertEquals(FeedDetailActivity.class, feed.getClass());

        tapLink((TextView) row(screen, 1).findViewById(R.id.message_title));
        Activity web = AppHost.next();
        assertEquals(WebActivity.class, web.getClass());
        WebView page = (WebView) web.findViewById(R.id.web_view);
        // The web screen loads exactly the URL given to the first system message.
        assertEquals("http://127.0.0.1/news", shadowOf(page).getLastLoadedUrl());
    }

    private static void tapLink(TextView title) {
        Spanned text = (Spanned) title.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each title must hold exactly one link, and its handler is called directly instead of
        // simulating a touch.
        assertEquals(1, links.length);
        links[0].onClick(title);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenSaysNoMore() {
        // Sixteen messages; the first page shows 15 and the second page shows the last one.
        for (int i = 0; i < 16; i++) {
            server.addSystemMessage(me, "Notice " + i, "", null, null);
        }
        Activity screen = AppHost.start(MessageSystemActivity.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = list(screen);
        AppHost.waitFor(() -> messages(list) == 15);

        AppHost.scrollToEnd(list);
        // After the second page, all 16 messages are shown and the footer row is gone.
        AppHost.waitFor(() -> messages(list) == 16
                && ((HeaderFooterAdapter) list.getAdapter()).getFooterCount() == 0);

        AppHost.scrollToEnd(list);
        // A scroll after the last page loads nothing and shows the no-more toast instead.
        AppHost.waitFor(() -> screen.getString(R.string.no_more_message).equals(AppHost.latestToast()));
        assertEquals(16, messages(list));
    }

    private static int messages(RecyclerView list) {
        HeaderFooterAdapter adapter = (HeaderFooterAdapter) list.getAdapter();
        // Item count minus footer rows, e.g. 16 items with no footer gives 16, and 15 items plus a
        // footer gives 15.
        return adapter.getItemCount() - adapter.getFooterCount();
    }

    @Test
    public void longPressDeletesTheMessageOnTheServer() {
        bob.like(myFeed);
        Activity screen = AppHost.start(MessageLikeActivity.createIntent(RuntimeEnvironment.getApplication()));
        row(screen, 0).performLongClick();
        // The long press opens a menu; choosing delete sends the deletion.
        AppHost.choose(screen.getString(R.string.delete_message));

        AppHost.waitFor(() -> screen.getString(R.string.delete_message_success).equals(AppHost.latestToast())
                && list(screen).getAdapter().getItemCount() == 0);

        // A fresh screen loads from the server again, so index 2 shows only if the message is gone
        // there too.
        Activity again = AppHost.start(MessageLikeActivity.createIntent(RuntimeEnvironment.getApplication()));
        ViewFlipper container = (ViewFlipper) again.findViewById(R.id.view_container);
        AppHost.waitFor(() -> container.getDisplayedChild() == 2);
    }

    @Test
    public void deletingACommentMessageAlsoRemovesTheComment() {
        bob.comment(myFeed, "rude words");
        Activity screen = AppHost.start(MessageCommentActivity.createIntent(RuntimeEnvironment.getApplication()));
        // A plain tap on a comment message opens the menu that offers deleting the comment.
        row(screen, 0).performClick();
        AppHost.choose(screen.getString(R.string.delete_comment));

        AppHost.waitFor(() -> screen.getString(R.string.delete_message_success).equals(AppHost.latestToast())
                && bob.commentTotal(myFeed) == 0);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        server.addSystemMessage(me, "Welcome", "", null, null);
        // Kept so that the server can restart on the same port the app already calls.
        int port = server.getPort();
        server.stop();
        Activity screen = AppHost.start(MessageSystemActivity.createIntent(RuntimeEnvironment.getApplication()));
        ViewFlipper container = (ViewFlipper) screen.findViewById(R.id.view_container);
        // Index 1 is the flipper's error view, whose button retries the load.
        AppHost.waitFor(() -> container.getDisplayedChild() == 1);

        server.start(port);
        screen.findViewById(R.id.ice_error_view).findViewById(R.id.ice_btn).performClick();
        // After the retry the flipper returns to index 0 with the one message loaded.
        AppHost.waitFor(() -> container.getDisplayedChild() == 0 && messages(list(screen)) == 1);
    }
}
