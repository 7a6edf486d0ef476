package com.pelvania.beat.presentation.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.account.detail.mine.MineDetailActivity;
import com.pelvania.beat.presentation.module.account.edit.AccountEditActivity;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** Account detail of another user, Mine detail, account edit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersDetailShowsTheFreshProfileAndCounts() {
        AppHost.signIn(server, "13700000001");
        int other = server.createAccount("Bo", "13700000002");
        server.createFeed(other, "one", false, new byte[]{1});
        server.createFeed(other, "two", false, new byte[]{2});
        AccountModel shown = new AccountModel();
        shown.setAccountId(other);
        shown.setNickname("B.");

        Activity detail = AppHost.start(AccountDetailActivity.createIntent(RuntimeEnvironment.getApplication(), shown));
        AppHost.waitFor(() -> "Bo".equals(text(detail, R.id.account_nick_name)));
        assertEquals("2", text(detail, R.id.tab_mine_feed_count));
        assertEquals("0", text(detail, R.id.tab_like_feed_count));
        assertEquals(View.GONE, detail.findViewById(R.id.account_setting_iv).getVisibility());
        assertFalse(detail.findViewById(R.id.account_avatar).isClickable());

        AppHost.click(detail.findViewById(R.id.tab_like));
        assertEquals(1, ((ViewFlipper) detail.findViewById(R.id.feed_container)).getDisplayedChild());
        assertTrue(detail.findViewById(R.id.tab_like).isSelected());
    }

    @Test
    public void mineDetailOffersDraftsSettingsAndEdit() {
        MediaInfo me = AppHost.signIn(server, "13700000003");
        server.createFeed(me.getWidth(), "mine", false, new byte[]{1});
        AccountModel account = new AccountModelMapper().transform(me);

        Activity mine = AppHost.start(MineDetailActivity.newIntent(RuntimeEnvironment.getApplication(), account));
        AppHost.waitFor(() -> "1".equals(text(mine, R.id.tab_mine_feed_count)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tab_draft).getVisibility());
        AppHost.click(mine.findViewById(R.id.tab_draft));
        assertEquals(2, ((ViewFlipper) mine.findViewById(R.id.feed_container)).getDisplayedChild());

        AppHost.click(mine.findViewById(R.id.account_setting_iv));
        assertEquals(AccountSettingActivity.class, AppHost.next().getClass());
        AppHost.click(mine.findViewById(R.id.account_avatar));
        assertEquals(AccountEditActivity.class, AppHost.next().getClass());
    }
}
