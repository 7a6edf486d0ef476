/*
 * Runs the home feed list under Robolectric and checks inline video. On Wi-Fi, the row the list
 * picks plays without a tap, and playback moves to the other row after a scroll. Without a network
 * set, a row shows its pause overlay and waits for a tap; single and double taps pause or like the
 * video, and the play setting reached from a home prompt changes this. Every test signs in as the
 * second account against a fresh backend, and the shared media provider makes each video report
 * its first frame 10 ms into playback.
 */
package com.pelvania.beat.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.player.widget.TextureVideoView;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

/**
 * Inline video in the home list: the most visible row downloads its video and plays it; on mobile
 * data with play-with-click (the default) a row waits for a tap. The device's decoder is
 * Robolectric's MediaPlayer, which reports the first frame as soon as playback starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InlineVideoTest {
    private BackendServer server;
    private int ann;
    private int me;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server with two accounts: Ann posts the feeds, and Me is the
        // account openHome signs in with, by its phone number.
        server = AppHost.startServer();
        ann = server.createAccount("Ann", "13800000001");
        me = server.createAccount("Me", "13900000002");
        // Every data source is a 60000 ms video with no preparation delay whose rendering-start
        // info fires 10 ms after playback starts; that event is what hides a row's cover
        // thumbnail.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            info.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits while the app's clock runs on (the list picks its playing row on a 100 ms timer). */
    private static void waitWithClock(BooleanSupplier condition) {
        AppHost.waitFor(() -> {
            // Each poll advances the main looper's clock by 50 ms, so the list's 100 ms pick timer
            // fires at least every second poll while the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private RecyclerView openHome() {
        return FeedLists.list(FeedLists.openHome(server, "13900000002").findViewById(R.id.home_feed_container));
    }

    private static TextureVideoView video(View row) {
        return row.findViewById(R.id.video_view);
    }

    @Test
    public void onWifiTheMostVisibleRowPlaysAndScrollingHandsPlaybackOn() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting an active Wi-Fi network is what lets rows start without a tap; the other tests
        // leave the shadow's network unchanged and see the tap-to-play behaviour.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // "newer" is created second, and the assertions below show it is the row that plays first,
        // before any scroll.
        server.createFeed(ann, "older", false, new byte[]{1, 2, 3});
        server.createFeed(ann, "newer", false, new byte[]{4, 5, 6});
        RecyclerView list = openHome();
        View newer = FeedLists.waitForRow(list, "newer");
        View older = FeedLists.waitForRow(list, "older");

        // On Wi-Fi the pause overlay stays hidden, since no tap is needed.
        assertEquals(View.GONE, newer.findViewById(R.id.feed_pause).getVisibility());
        waitWithClock(() -> video(newer).isPlaying());
        // The first frame is shown: the cover fades away.
        waitWithClock(() -> newer.findViewById(R.id.video_thumbnail).getVisibility() == View.GONE);
        // Only one row plays at a time: the less visible row has not even started.
        assertFalse(video(older).isStarted());

        // Scrolling to the end makes "older" the most visible row, so on a later timer tick
        // playback moves to it; the newer video is stopped rather than paused (isStarted is
        // false), and its cover shows again.
        AppHost.scrollToEnd(list);
        waitWithClock(() -> video(older).isPlaying());
        assertFalse(video(newer).isStarted());
        assertEquals(View.VISIBLE, newer.findViewById(R.id.video_thumbnail).getVisibility());
    }

    @Test
    public void onMobileDataARowWaitsForATapAndASingleTapPauses() {
        server.createFeed(ann, "a video", false, new byte[]{1, 2, 3});
        RecyclerView list = openHome();
        View row = FeedLists.waitForRow(list, "a video");
        View pause = row.findViewById(R.id.feed_pause);
        // With no Wi-Fi set, the overlay is visible, and 500 ms of looper time (five timer ticks)
        // still starts nothing.
        assertEquals(View.VISIBLE, pause.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(video(row).isPlaying());

        // Tapping the overlay hides it at once and lets a following timer tick start playback.
        AppHost.click(pause);
        assertEquals(View.GONE, pause.getVisibility());
        waitWithClock(() -> video(row).isPlaying());

        // A single tap on the video pauses it once the double-tap window has passed.
        video(row).performClick();
        AppHost.waitFor(() -> !video(row).isPlaying());
        // isStarted staying true shows the tap paused the player rather than stopping it.
        assertTrue(video(row).isStarted());
    }

    @Test
    public void aDoubleTapOnTheVideoLikesTheFeedWithAHeart() {
        String feed = server.createFeed(ann, "a video", false, new byte[]{1, 2, 3});
        View row = FeedLists.waitForRow(openHome(), "a video");
        // Two clicks back to back fall inside one double-tap window: one heart view is added to
        // the periscope layer, the like box is checked, and the server then reports isLike 1 for
        // Me.
        video(row).performClick();
        video(row).performClick();
        ViewGroup periscope = row.findViewById(R.id.periscope);
        assertEquals(1, periscope.getChildCount());
        assertTrue(((CheckBox) row.findViewById(R.id.feed_like_cb)).isChecked());
        AppHost.waitFor(() -> server.getFeed(feed, me).get("isLike").getAsInt() == 1);
        // The heart floats away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time later the heart view has been removed from the periscope
        // layer.
        assertEquals(0, periscope.getChildCount());
    }

    @Test
    public void aTapAfterADoubleTapOpensItsOwnWindowThatTheEarlierTimerDoesNotClose() throws Exception {
        server.createFeed(ann, "a video", false, new byte[]{1, 2, 3});
        View row = FeedLists.waitForRow(openHome(), "a video");
        ViewGroup periscope = row.findViewById(R.id.periscope);
        // A try counts only if the fourth tap came before the third tap's own 350 ms ran out.
        for (int attempt = 0; attempt < 5; attempt++) {
            // The first two taps make a double tap; the test measures the windows with
            // Thread.sleep and System.nanoTime, not with looper time.
            video(row).performClick();
            video(row).performClick();
            Thread.sleep(200);
            long third = System.nanoTime();
            video(row).performClick();
            // The first tap's 350 ms timer runs out here, inside the third tap's window.
            Thread.sleep(200);
            // Idling runs whatever the first tap's expired timer posted, so a close caused by that
            // timer would already show; the heart count is taken before the fourth tap.
            shadowOf(Looper.getMainLooper()).idle();
            int hearts = periscope.getChildCount();
            // The fourth tap is the third one's second: a double tap, which floats a heart.
            video(row).performClick();
            // 340 ms rather than 350 leaves a margin. If the fourth tap came later, the third
            // tap's own window may have closed, and the try proves nothing and is repeated; for
            // example, 200 ms of sleep plus 150 ms spent in clicks and idling gives 350 and fails
            // the check.
            if (System.nanoTime() - third < Duration.ofMillis(340).toNanos()) {
                assertEquals(hearts + 1, periscope.getChildCount());
                return;
            }
            // Sleeping 400 ms and idling lets every open window run out, so the next try starts
            // from a fresh single tap.
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five late tries in a row fail the test instead of letting it pass unchecked.
        throw new AssertionError("no try came in time");
    }

    @Test
    public void onMobileDataHomeOffersThePlaySettingAndTurningItOffPlaysRowsByThemselves() {
        server.createFeed(ann, "a video", false, new byte[]{1, 2, 3});
        // The first home start is not used further; it only uses up the one-time playing tip.
        openHome();
        // The first start shows the playing tip; the next one on mobile data asks about the setting.
        AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The second start on mobile data shows the auto-play prompt, found among the texts of the
        // latest dialog; its action0 button leads to the account settings.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(FeedLists.texts(prompt.getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.alert_auto_play_video)));
        AppHost.click(prompt.findViewById(R.id.action0));
        Activity settings = AppHost.next();
        assertEquals(AccountSettingActivity.class, settings.getClass());
        SwitchCompat play = settings.findViewById(R.id.play_switch);
        // Play-with-click starts on, and clicking its row turns the switch off.
        assertTrue(play.isChecked());
        AppHost.click(settings.findViewById(R.id.play_with_wifi_lay));
        assertFalse(play.isChecked());

        // A fresh home start after the change: the row's overlay is hidden, and it plays with no
        // tap, as on Wi-Fi.
        RecyclerView list = FeedLists.list(AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()))
                .findViewById(R.id.home_feed_container));
        View row = FeedLists.waitForRow(list, "a video");
        assertEquals(View.GONE, row.findViewById(R.id.feed_pause).getVisibility());
        waitWithClock(() -> video(row).isPlaying());
    }
}
