/*
 * Robolectric tests that drive the account screens against a backend server that is started before
 * each test and stopped after it. Each test signs in through Accounts, seeds accounts or feeds on
 * the server, starts screens with AppHost and then waits on the text they show. The edit flow
 * chains three screens. Mine detail opens the edit screen through the avatar. The edit screen
 * starts the image picker and the clipper for a result, and answerStarted hands each result back
 * through Robolectric's activity shadow.
 */
package com.pelvania.beat.presentation.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.account.detail.mine.MineDetailActivity;
import com.pelvania.beat.presentation.module.account.edit.AccountEditActivity;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;
import com.pelvania.beat.presentation.module.func.clipper.ClipActivity;
import com.pelvania.beat.presentation.module.func.picker.ImageSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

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

    /**
     * Replaced in every setUp, so accounts and feeds created in one test never reach another.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts whatever view has this id to TextView, so it fails with a ClassCastException on a
     * non-text view and a NullPointerException if the screen has no such view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersDetailShowsTheFreshProfileAndCounts() {
        // The passed model says "B." while the server holds "Bo". Waiting for "Bo" therefore
        // proves the screen reloaded the profile and did not just show the model it was given.
        Accounts.signInByPhone(server, "13700000001");
        int other = server.createAccount("Bo", "13700000002");
        server.createFeed(other, "one", false, new byte[]{1});
        server.createFeed(other, "two", false, new byte[]{2});
        AccountModel shown = new AccountModel();
        shown.setAccountId(other);
        shown.setNickname("B.");

        Activity detail = AppHost.start(AccountDetailActivity.createIntent(RuntimeEnvironment.getApplication(), shown));
        AppHost.waitFor(() -> "Bo".equals(text(detail, R.id.account_nick_name)));
        // The counts are read only after the fresh name appears; the two feeds created above give
        // "2", and none were liked, giving "0".
        assertEquals("2", text(detail, R.id.tab_mine_feed_count));
        assertEquals("0", text(detail, R.id.tab_like_feed_count));
        // For someone else's profile the settings icon is hidden and the avatar does not react,
        // unlike Mine detail below.
        assertEquals(View.GONE, detail.findViewById(R.id.account_setting_iv).getVisibility());
        assertFalse(detail.findViewById(R.id.account_avatar).isClickable());

        // The like tab switches the flipper to its child 1 and marks itself selected.
        AppHost.click(detail.findViewById(R.id.tab_like));
        assertEquals(1, ((ViewFlipper) detail.findViewById(R.id.feed_container)).getDisplayedChild());
        assertTrue(detail.findViewById(R.id.tab_like).isSelected());
    }

    @Test
    public void mineDetailOffersDraftsSettingsAndEdit() {
        MediaInfo me = Accounts.signInByPhone(server, "13700000003");
        // The getWidth() value of the signed-in MediaInfo is passed where the first test passed an
        // account id, so the feed belongs to this user.
        server.createFeed(me.getWidth(), "mine", false, new byte[]{1});
        AccountModel account = new AccountModelMapper().transform(me);

        Activity mine = AppHost.start(MineDetailActivity.newIntent(RuntimeEnvironment.getApplication(), account));
        AppHost.waitFor(() -> "1".equals(text(mine, R.id.tab_mine_feed_count)));
        // The draft tab appears only on Mine detail and switches the flipper to child 2, a third
        // page the other-user screen never showed.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tab_draft).getVisibility());
        AppHost.click(mine.findViewById(R.id.tab_draft));
        assertEquals(2, ((ViewFlipper) mine.findViewById(R.id.feed_container)).getDisplayedChild());

        AppHost.click(mine.findViewById(R.id.account_setting_iv));
        // AppHost.next() returns the screen that the click started; the two clicks are checked in
        // order, settings first, then edit.
        assertEquals(AccountSettingActivity.class, AppHost.next().getClass());
        AppHost.click(mine.findViewById(R.id.account_avatar));
        assertEquals(AccountEditActivity.class, AppHost.next().getClass());
    }

    /** Opens Mine detail of the signed-in user, then the edit screen through the avatar. */
    private static Activity[] openEdit(MediaInfo me) {
        // Both screens are returned, because the edit test later checks that Mine detail shows the
        // new nickname once editing finishes.
        AccountModel account = new AccountModelMapper().transform(me);
        Activity mine = AppHost.start(MineDetailActivity.newIntent(RuntimeEnvironment.getApplication(), account));
        AppHost.click(mine.findViewById(R.id.account_avatar));
        return new Activity[]{mine, AppHost.next()};
    }

    /** Hands the result of the screen the edit screen started back to it, as Android would. */
    private static Intent answerStarted(Activity screen, Class<?> expected, int resultCode, Intent data) {
        // Pops the next activity started for a result, which consumes it. It checks the target
        // class before feeding the result back as Android would.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        shadowOf(screen).receiveResult(started, resultCode, data);
        AppHost.waitFor(() -> true);
        return started;
    }

    @Test
    public void editSavesNicknameSignatureAndTheCroppedAvatar() throws Exception {
        MediaInfo me = Accounts.signInByPhone(server, "13700000004");
        Activity[] screens = openEdit(me);
        Activity mine = screens[0];
        Activity edit = screens[1];
        // The save button stays hidden until a field changes; setting the nickname and signature
        // makes it visible.
        assertEquals(View.GONE, edit.findViewById(R.id.right_tv).getVisibility());

        ((EditText) edit.findViewById(R.id.account_nickname)).setText("Nova");
        ((EditText) edit.findViewById(R.id.account_sign)).setText("hello");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.right_tv).getVisibility());

        // A real 40x20 PNG is written to the cache directory so that the clipper has an image it
        // can decode.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.click(edit.findViewById(R.id.modify_avatar));
        ArrayList<Uri> picked = new ArrayList<>(Collections.singletonList(Uri.fromFile(picture)));
        // The picker answers RESULT_OK with a one-item list under EXTRA_SELECTED_URIS, the shape
        // the edit screen reads.
        answerStarted(edit, ImageSelectActivity.class, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelectActivity.EXTRA_SELECTED_URIS, picked));
        // peek leaves the clip request queued, so answerStarted below can still pop it; an aspect
        // ratio of 1 means a square crop.
        Intent clip = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(1f, clip.getFloatExtra(ClipActivity.EXTRA_ASPECT_RATIO, 0), 0);
        // Started directly from the same intent, the clipper finishes at once; its result code and
        // intent are then handed to the edit screen.
        Activity clipper = AppHost.start(clip);
        assertTrue(clipper.isFinishing());
        answerStarted(edit, ClipActivity.class, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());

        AppHost.click(edit.findViewById(R.id.right_tv));
        // Saving closes the edit screen, and Mine detail must show "Nova" without being reopened.
        AppHost.waitFor(() -> edit.isFinishing() && "Nova".equals(text(mine, R.id.account_nick_name)));
        UserRepository accounts = AppHost.app().getAccountRepository();
        // The stored user keeps the signature in getAuthor and the avatar path in getCover. The
        // path must contain "/files/avatar/", so the cropped file is what was saved.
        // String.valueOf turns a null cover into "null" instead of throwing.
        AppHost.waitFor(() -> "hello".equals(accounts.getCurrentUser().getAuthor())
                && String.valueOf(accounts.getCurrentUser().getCover()).contains("/files/avatar/"));
        assertEquals("Nova", accounts.getCurrentUser().getTitle());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndAnExpiredSignInShowsLoginExpired() {
        MediaInfo me = Accounts.signInByPhone(server, "13700000005");
        Activity[] screens = openEdit(me);
        Activity edit = screens[1];
        ((EditText) edit.findViewById(R.id.account_nickname)).setText("");
        AppHost.click(edit.findViewById(R.id.right_tv));
        assertEquals(edit.getString(R.string.nickname_is_none), AppHost.latestToast());
        assertFalse(edit.isFinishing());

        // With every token expired, a valid nickname still fails, and the toast switches to
        // login_expired.
        server.expireAllTokens(true);
        ((EditText) edit.findViewById(R.id.account_nickname)).setText("Late");
        AppHost.click(edit.findViewById(R.id.right_tv));
        String expired = edit.getString(R.string.login_expired);
        AppHost.waitFor(() -> expired.equals(AppHost.latestToast()));
    }
}
