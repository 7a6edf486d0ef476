/*
 * Robolectric tests of the settings screen, run with a fresh server and a user signed in by phone
 * before each test. The first test seeds Glide's disk cache with a known number of bytes, so that
 * the shown size and its clearing can be checked. It also checks that the two switches write their
 * values both to the app's notifiers and to storage that a reopened screen reads. The second test
 * signs out and expects the login screen with no current user.
 */
package com.pelvania.beat.presentation.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.login.LoginActivity;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackendServer;

/** Settings: switches, cache, sign-out (the version check is UpdateTest's). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Signing in here gives every test a current user, which the sign-out test then expects to
        // be gone.
        Accounts.signInByPhone(server, "13600000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity openSettings() {
        // Every call starts a new settings screen, which lets a test reopen it to check what was
        // persisted.
        return AppHost.start(AccountSettingActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    private static void confirmLatestDialog() {
        // Confirms by clicking action0 on the most recent dialog, so it must follow the click that
        // opens that dialog.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.action0));
    }

    @Test
    public void switchesPersistAndCacheIsShownAndCleared() throws Exception {
        // A file in Glide's disk cache, the cache that the button empties.
        File glideCache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(),
                DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        // The result of mkdirs is ignored, because the directory may already exist.
        glideCache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glideCache, "cached.bin"))) {
            // 2048 zero bytes is exactly 2 × 1024, which the screen must show as "2KB".
            out.write(new byte[2048]);
        }
        Activity settings = openSettings();
        SwitchCompat play = (SwitchCompat) settings.findViewById(R.id.play_switch);
        SwitchCompat remind = (SwitchCompat) settings.findViewById(R.id.remind_switch);
        // Both switches start on for a newly signed-in user.
        assertTrue(play.isChecked());
        assertTrue(remind.isChecked());
        assertEquals("2KB", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());

        // The clicks go to the row layouts, not the switches, so the rows must toggle their
        // switches.
        AppHost.click(settings.findViewById(R.id.play_with_wifi_lay));
        AppHost.click(settings.findViewById(R.id.message_remind));
        assertFalse(play.isChecked());
        assertFalse(AppHost.app().getFeedNotifier().isPlayWithClick());
        assertFalse(AppHost.app().getReminderNotifier().isMessageRemind());
        // A second screen reads the stored values; both switches must come up off.
        Activity reopened = openSettings();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.play_switch)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.remind_switch)).isChecked());

        // The clear is done on the first screen, whose size label must drop to "0B" after the
        // success toast.
        AppHost.click(settings.findViewById(R.id.clear_cache_lay));
        confirmLatestDialog();
        String cleared = settings.getString(R.string.clear_cache_success);
        AppHost.waitFor(() -> cleared.equals(AppHost.latestToast()));
        assertEquals("0B", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
    }

    @Test
    public void signOutClearsTheAccountAndReturnsToLogin() {
        Activity settings = openSettings();
        // The sign-out control has the id sign_up; one confirmation leads straight to the login
        // screen.
        AppHost.click(settings.findViewById(R.id.sign_up));
        confirmLatestDialog();
        assertEquals(LoginActivity.class, AppHost.next().getClass());
        assertNull(AppHost.app().getAccountRepository().getCurrentUser());
    }
}
