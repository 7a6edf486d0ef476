package com.pelvania.beat.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.support.widget.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** Reads and drives a feed list (FeedListFragment's layout) as a person sees it. */
public final class FeedLists {

    private FeedLists() {
    }

    /**
     * Signs in by phone (Accounts.signInByPhone) and opens home as a signed-in start does: the services
     * the app starts with run first. Returns home.
     */
    public static Activity openHome(BackendServer server, String phone) {
        Accounts.signInByPhone(server, phone);
        AppHost.runStartedServices();
        return AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    /** Every text shown inside a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The feed list inside a screen part, e.g. a fragment's view. */
    public static RecyclerView list(View root) {
        return root.findViewById(R.id.feed_list);
    }

    /** The row whose title is the given text, or null. */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.feed_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The footer's status text, or null while the footer is off screen. */
    public static String footer(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.status_tv);
            if (status != null) {
                return status.getText().toString();
            }
        }
        return null;
    }

    /**
     * Pulls down over the list's screen part (the refresh frame's parent, so over the empty view when
     * shown) and lets go. Returns whether the frame's content followed the pull.
     */
    public static boolean pullDown(RecyclerView list) {
        View frame = list;
        while (!(frame instanceof PtrFrameLayout)) {
            frame = (View) frame.getParent();
        }
        ViewGroup root = (ViewGroup) frame.getParent();
        long t = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 400; y += 40) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        boolean pulled = ((PtrFrameLayout) frame).getContentView().getTranslationY() > 0;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return pulled;
    }

    /** Waits until the list shows a row with this title. */
    public static View waitForRow(RecyclerView list, String title) {
        View[] row = new View[1];
        AppHost.waitFor(() -> (row[0] = row(list, title)) != null);
        return row[0];
    }
}
