/*
 * Robolectric tests that publish a recorded clip against a local backend server, which each test
 * starts in setUp and stops in tearDown. Every test opens home, records a clip through Studio and
 * takes the editor from AppHost.next(). It picks the theme at position 1 before publishing,
 * because the editor's publish button stays hidden until a theme is chosen. The private publish
 * helper fills and confirms the panel, and the tests then check the home feed list, the server's
 * stored files, the recorded shares and the profile's drafts.
 */
package com.pelvania.beat.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;
import com.pelvania.beat.presentation.model.FeedModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPublishedVideoIsUploadedAndItsRowShowsTheServersFeed() throws Exception {
        Activity home = FeedLists.openHome(server, "13800000001");
        Studio.record(home);
        Activity editor = AppHost.next();
        Studio.chooseTheme(editor, 1);

        // ShareAction.shared is a static list, so it is emptied here to make the later count of
        // two cover only this publish.
        ShareAction.shared.clear();
        publish(editor, "First beat", R.id.sina_cb, R.id.friends_cb);

        RecyclerView list = home.findViewById(R.id.feed_list);
        // Polls until the list has more than one row and row 0 has view type 22; the title check
        // below only runs once that row is in place.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getAdapter().getItemViewType(0) == 22);
        TextView title = AppHost.layOut(list).getChildAt(0).findViewById(R.id.feed_title);
        assertEquals("First beat", title.getText().toString());
        // feedAt reads the model through the adapter's getFeed by reflection, giving the id that
        // the server's stored files are named by.
        FeedModel feed = Studio.feedAt(list, 0);
        assertNotNull(server.getFile("video/" + feed.getFeedId() + ".mp4"));
        assertTrue(feed.getVideoUrl().startsWith(server.getBaseUrl()));
        assertEquals("pop", feed.getThemeId());
        // The token's frame grab is the cover (a JPEG), served at the feed's thumbnailUrl.
        byte[] cover = server.getFile("thumb/" + feed.getFeedId() + ".jpg");
        // The first two bytes are joined big-endian. Each byte is masked with 0xFF first because
        // Java bytes are signed, so (byte) 0xFF stays 0xFF instead of becoming -1, and 0xFF, 0xD8
        // give 0xFF00 | 0xD8 = 0xFFD8.
        assertEquals(0xFFD8, ((cover[0] & 0xFF) << 8) | (cover[1] & 0xFF));
        // The bytes fetched over HTTP must equal the stored cover exactly; try-with-resources
        // closes the stream even when the assertion fails.
        try (InputStream served = new URL(feed.getThumbnailUrl()).openStream()) {
            assertArrayEquals(cover, served.readAllBytes());
        }
        AppHost.waitFor(() -> ShareAction.shared.size() == 2);
        // The circle share comes first even though publish ticks the Sina box first, so the
        // expected order does not follow the tick order.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(0).getPlatform());
        assertTrue(ShareAction.shared.get(0).getTargetUrl().endsWith("feedId=" + feed.getFeedId()));
        assertEquals(SHARE_MEDIA.SINA, ShareAction.shared.get(1).getPlatform());
        assertTrue(ShareAction.shared.get(1).getTargetUrl().endsWith("feedId=" + feed.getFeedId()));
    }

    @Test
    public void aFailedUploadShowsTheErrorRowAndGoesBackToDrafts() {
        Activity home = FeedLists.openHome(server, "13800000001");
        Studio.record(home);
        Activity editor = AppHost.next();
        Studio.chooseTheme(editor, 1);
        // Stopping the server before publishing makes the upload fail; tearDown then stops it a
        // second time.
        server.stop();

        publish(editor, "Lost beat");

        RecyclerView list = home.findViewById(R.id.feed_list);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getAdapter().getItemViewType(0) == 8);
        TextView title = AppHost.layOut(list).getChildAt(0).findViewById(R.id.feed_title);
        assertEquals("Lost beat", title.getText().toString());
        AppHost.waitFor(() -> home.getString(R.string.feed_upload_error).equals(AppHost.latestToast()));

        home.findViewById(R.id.account_avatar).performClick();
        RecyclerView drafts = AppHost.next().findViewById(R.id.draft_rv);
        AppHost.waitFor(() -> drafts.getAdapter().getItemCount() == 1);
    }

    @Test
    public void publishingADraftOpenedFromTheProfileClosesTheProfile() {
        Activity home = FeedLists.openHome(server, "13800000001");
        Studio.record(home);
        Activity editor = AppHost.next();
        Studio.chooseTheme(editor, 1);
        View save = Studio.editorView(editor, R.id.save);
        AppHost.click(save);
        AppHost.waitFor(() -> !save.isEnabled());

        home.findViewById(R.id.account_avatar).performClick();
        Activity profile = AppHost.next();
        RecyclerView drafts = profile.findViewById(R.id.draft_rv);
        AppHost.waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        AppHost.layOut(drafts).getChildAt(0).performClick();
        publish(AppHost.next(), "From drafts");
        // Publishing from a draft must also finish the profile it was opened from, not just the
        // editor.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void twoVideosPublishedAtOnceAreEachUploadedOnce() {
        Activity home = FeedLists.openHome(server, "13800000001");
        Studio.record(home);
        Activity first = AppHost.next();
        Studio.chooseTheme(first, 1);
        Studio.record(home);
        Activity second = AppHost.next();
        Studio.chooseTheme(second, 1);

        // The server is held (it serves under this lock), so the first upload is still on its way
        // when the second video is published.
        synchronized (ReflectionHelpers.getField(server, "backend")) {
            // Both panels are confirmed while the lock is held, so the first upload cannot finish
            // before the second one starts.
            publish(first, "One");
            publish(second, "Two");
        }

        RecyclerView list = home.findViewById(R.id.feed_list);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 2
                && list.getAdapter().getItemViewType(0) == 22 && list.getAdapter().getItemViewType(1) == 22);
        for (int i = 0; i < 2; i++) {
            FeedModel feed = Studio.feedAt(list, i);
            // Newest first: Two, published last, is expected at row 0 and One at row 1, and each
            // must have its own stored video.
            assertEquals(i == 0 ? "Two" : "One", feed.getTitle());
            assertNotNull(server.getFile("video/" + feed.getFeedId() + ".mp4"));
        }
    }

    /** Opens the publish panel from the editor, gives a title, ticks share targets and confirms. */
    private static void publish(Activity editor, String title, int... shareTargets) {
        AppHost.click(Studio.editorView(editor, R.id.right_iv));
        // The panel is taken as the most recent dialog, so no other dialog may open between the
        // click and this line.
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.feed_title)).setText(title);
        for (int target : shareTargets) {
            ((CheckBox) panel.findViewById(target)).setChecked(true);
        }
        AppHost.click(panel.findViewById(R.id.confirm_publish));
        assertTrue(editor.isFinishing());
    }
}
