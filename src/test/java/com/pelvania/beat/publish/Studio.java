package com.pelvania.beat.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.data.repository.datastore.disk.db.DatabaseHelper;
import com.pelvania.beat.design.DesignResources;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.Navigator;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.BackendServer;

/** The steps the publish tests share: sign in by phone from the app's start, record a clip, drive the editor. */
final class Studio {
    static final String PHONE = "13800000001";

    private Studio() {
    }

    /** Launches the app, signs in by phone and SMS code and returns the home screen. */
    static Activity signIn(BackendServer server) {
        // Robolectric keeps static fields between tests: drop the previous test's database helper.
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        server.createAccount("Ann", PHONE);
        Activity guide = AppHost.launch();
        Navigator.toLogin(guide);
        Activity login = AppHost.next();
        EditText input = login.findViewById(R.id.phone_number_et);
        input.setText(PHONE);
        login.findViewById(R.id.confirm_btn).performClick();
        AppHost.waitFor(() -> server.getSmsCode(PHONE) != null);
        input.setText(server.getSmsCode(PHONE));
        login.findViewById(R.id.confirm_btn).performClick();
        return AppHost.next();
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
        return layOut(themes);
    }

    /** Lays a list out so that its rows exist as views. */
    static <T extends View> T layOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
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

    /** The text of the latest tip toast (TipToast shows its text in its own layout). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(DesignResources.IdRes.global_tip_tv)).getText().toString();
    }

    /** Taps a view once earlier taps have settled (ButterKnife ignores a second tap in the same frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
