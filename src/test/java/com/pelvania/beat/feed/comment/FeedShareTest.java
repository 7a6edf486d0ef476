/*
 * Drives the feed detail screen's share sheet and checks what each pick hands to the share library
 * and which toast follows. Each pick goes through the same path: the test picks a sheet item, the
 * app builds a ShareAction, and the result queued in UMShareAPI.nextResult decides the toast.
 * Shares are recorded in the static ShareAction.shared list, and nextResult is static as well, so
 * both carry over between steps and between tests unless they are cleared. The steps run in order
 * on one screen, and each step sets nextResult or clears state before its pick.
 */
package com.pelvania.beat.feed.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.core.AppConstants;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;
import com.pelvania.beat.presentation.widget.bottomsheet.GridBottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** Sharing a feed from its detail screen through the share sheet, and copying its link. */
@RunWith(RobolectricTestRunner.class)
public class FeedShareTest {

    /**
     * Started inside the test rather than in a setup method; tearDown stops it.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        // Both fields are static, so tearDown resets them so that a later test does not see this
        // test's queued result or recorded shares.
        UMShareAPI.nextResult = null;
        ShareAction.shared.clear();
        server.stop();
    }

    @Test
    public void sharesWithTheFeedsDataAndCopiesItsLink() throws Exception {
        server = AppHost.startServer();
        int owner = server.createAccount("Olivia", null);
        int me = Accounts.signIn(1, "qq-alice", "Alice");
        String feedId = server.createFeed(owner, "Sunset", false, new byte[]{1});
        Activity screen = AppHost.start(FeedDetailActivity.newIntent(RuntimeEnvironment.getApplication(), Panel.feed(me, feedId)));
        // Shared prefix of every expected link: the platform name is appended to utm_medium, then
        // the feedId, e.g. "...utm_medium=weixin&feedId=<id>".
        String link = AppConstants.ApiUrls.sharePageUrl + "?utm_source=app_sharing&src=app_sharing&utm_medium=";

        // An empty map as the queued result makes the share succeed, which the success toast
        // confirms.
        UMShareAPI.nextResult = Collections.emptyMap();
        pick(screen, 2);
        ShareAction shared = lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("节拍", shared.getTitle());
        assertEquals("Olivia的节拍Sunset", shared.getText());
        assertEquals(link + "weixin&feedId=" + feedId, shared.getTargetUrl());
        assertEquals(Panel.string(R.string.share_success), AppHost.latestToast());

        // Queuing an exception makes the share fail, so the error toast follows.
        UMShareAPI.nextResult = new RuntimeException("network");
        pick(screen, 4);
        assertEquals(SHARE_MEDIA.SINA, lastShared().getPlatform());
        assertEquals(Panel.string(R.string.share_error), AppHost.latestToast());

        // With no queued result no toast appears; item 3 puts the WEIXIN share's text into its
        // title.
        UMShareAPI.nextResult = null;
        // Clears earlier toasts so that the null check below sees only what this pick produced.
        ShadowToast.reset();
        pick(screen, 3);
        assertEquals("Olivia的节拍Sunset", lastShared().getTitle());
        assertNull(AppHost.latestToast());

        // Emptied first, so the emptiness check proves that copy link records no share.
        ShareAction.shared.clear();
        pick(screen, 6);
        assertTrue(ShareAction.shared.isEmpty());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the same link on the clipboard, with "reword" as the medium.
        assertEquals(link + "reword&feedId=" + feedId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Panel.string(R.string.paste_link), AppHost.latestToast());
    }

    /**
     * Takes the newest recorded share; it throws if nothing has been shared yet.
     */
    private static ShareAction lastShared() {
        return ShareAction.shared.get(ShareAction.shared.size() - 1);
    }

    /** Taps the share icon, then the sheet item with this id (1 QQ, 2 WeChat, 3 Moments, 4 Weibo, 5 Qzone, 6 copy link). */
    private static void pick(Activity screen, int id) {
        // Opens the sheet, then runs the queued work so that the dialog exists before it is read.
        screen.findViewById(R.id.feed_share_iv).performClick();
        AppHost.waitFor(() -> true);
        GridView grid = ((GridBottomSheetDialog) ShadowDialog.getLatestDialog()).getGridView();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by adapter item id, not by position, so the order of the sheet
            // does not matter.
            if (grid.getAdapter().getItemId(i) == id) {
                // Clicks with no view; the listener gets position i and the id.
                grid.performItemClick(null, i, id);
                AppHost.waitFor(() -> true);
                return;
            }
        }
        // Reached only when no item in the sheet has the id.
        throw new AssertionError("no share item " + id);
    }
}
