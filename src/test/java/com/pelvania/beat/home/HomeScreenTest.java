package com.pelvania.beat.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;
import com.pelvania.beat.presentation.module.account.detail.mine.MineDetailActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.beat.presentation.module.recorder.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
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
    public void homeShowsTheServersFeedsAndOpensProfileAndRecorder() {
        int owner = server.createAccount("Ann", "13800000001");
        server.createFeed(owner, "first video", false, new byte[]{1, 2, 3});
        Accounts.signInByPhone(server, "13900000002");
        Activity home = AppHost.start(HomeActivity.createIntent(RuntimeEnvironment.getApplication()));

        RecyclerView list = FeedLists.list(home.findViewById(R.id.home_feed_container));
        FeedLists.waitForRow(list, "first video");

        AppHost.click(home.findViewById(R.id.home_top_bar).findViewById(R.id.account_avatar));
        assertEquals(MineDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppHost.click(home.findViewById(R.id.start_recorder));
        assertEquals(RecordActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
