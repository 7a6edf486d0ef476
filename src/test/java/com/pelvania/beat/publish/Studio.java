package com.pelvania.beat.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.FeedModel;

import java.time.Duration;

import org.robolectric.util.ReflectionHelpers;

/** The steps the publish tests share: record a clip, drive the editor. */
final class Studio {

    private Studio() {
    }

    /** Opens the recorder from home, holds the capture button for three seconds and stops. */
    static Activity record(Activity home) {
        home.findViewById(R.id.start_recorder).performClick();
        Activity recorder = AppHost.next();
        View start = recorder.findViewById(R.id.start);
        hold(start, Duration.ofSeconds(3));
        start.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idle();
        recorder.findViewById(R.id.stop_record).performClick();
        return recorder;
    }

    /** Presses the capture button and keeps it pressed while the given time passes. */
    static void hold(View start, Duration time) {
        start.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** A view of the editor screen itself (the toolbar above it reuses some ids). */
    static <T extends View> T editorView(Activity editor, int id) {
        return editor.findViewById(R.id.fragmentContainer).findViewById(id);
    }

    /** The editor's theme strip once its themes have loaded and are laid out. */
    static RecyclerView themeList(Activity editor) {
        RecyclerView themes = editor.findViewById(R.id.week_play_list);
        AppHost.waitFor(() -> themes.getAdapter().getItemCount() > 0);
        return AppHost.layOut(themes);
    }

    /** Taps a theme in the strip and returns the video the preview plays once it is composed. */
    static String chooseTheme(Activity editor, int position) {
        View video = editor.findViewById(R.id.video_view);
        String before = playing(video);
        themeList(editor).getChildAt(position).performClick();
        AppHost.waitFor(() -> !playing(video).equals(before));
        return playing(video);
    }

    static String playing(View videoView) {
        return String.valueOf((Object) ReflectionHelpers.getField(videoView, "path"));
    }

    /** The feed a row of a feed list shows. */
    static FeedModel feedAt(RecyclerView list, int position) {
        return ReflectionHelpers.callInstanceMethod(list.getAdapter(), "getFeed",
                ReflectionHelpers.ClassParameter.from(int.class, position));
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
