/*
 * Robolectric tests of the recorder screen, driven by advancing the main looper's clock. They
 * check that stopping a recording hands the clip to the editor, and that the stop button and a
 * ten-second limit follow how long the capture button is held.
 */
package com.pelvania.beat.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.module.feed.edit.FeedEditActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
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
    public void stoppingARecordingOpensTheEditorWithIt() {
        Activity home = FeedLists.openHome(server, "13800000001");
        Activity recorder = Studio.record(home);

        Activity editor = AppHost.next();
        assertEquals(FeedEditActivity.class, editor.getClass());
        assertTrue(recorder.isFinishing());
        FeedDraftModel draft = editor.getIntent().getParcelableExtra("feed_draft");
        // The origin must be 32; the default of 0 makes a missing extra fail the check.
        assertEquals(32, editor.getIntent().getIntExtra("feed_draft_origin", 0));
        assertTrue(new File(draft.getOriginVideoPath()).length() > 0);
        assertTrue(new File(draft.getVideoThumbnailPath()).length() > 0);
        View video = editor.findViewById(R.id.video_view);
        // The video view's private path field is read by reflection and polled, since playback of
        // the clip may start after the editor opens.
        AppHost.waitFor(() -> draft.getOriginVideoPath().equals(ReflectionHelpers.getField(video, "path")));
    }

    @Test
    public void stopShowsFromTwoSecondsAndRecordingStopsItselfAtTen() {
        Activity home = FeedLists.openHome(server, "13800000001");
        home.findViewById(R.id.start_recorder).performClick();
        Activity recorder = AppHost.next();
        View stop = recorder.findViewById(R.id.stop_record);

        Studio.hold(recorder.findViewById(R.id.start), Duration.ofMillis(1500));
        assertEquals(View.GONE, stop.getVisibility());
        // One more second brings the hold to 2.5 seconds, so the stop button appears somewhere
        // after 1.5 seconds and by 2.5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, stop.getVisibility());
        // Eight more seconds take the hold to 10.5 seconds with no release and no stop click, so
        // the recorder must end by itself and open the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        assertEquals(FeedEditActivity.class, AppHost.next().getClass());
        assertTrue(recorder.isFinishing());
    }
}
