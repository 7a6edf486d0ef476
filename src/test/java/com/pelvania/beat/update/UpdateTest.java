package com.pelvania.beat.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;
import com.pelvania.beat.presentation.module.func.update.DownloadApkService;
import com.pelvania.beat.presentation.module.func.update.UpdateDialogFragment;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.beat.presentation.module.home.HomeFragment;
import com.pelvania.toolkit.util.StorageUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackendServer;

/** The update dialog from home (at start) and from settings (check for updates), and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final byte[] APK = "PK\u0003\u0004 beat 2.0".getBytes();

    private BackendServer server;
    private Application app;
    private String apkUrl;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        Accounts.signIn(1, "ann-openid", "Ann");
        apkUrl = server.putFile("beat-2.0.apk", APK);
    }

    @After
    public void tearDown() {
        AppHost.waitFor(() -> true);
        server.stop();
    }

    private void newVersion(boolean forced) {
        server.setCurrentVersion(2, "2.0", "Faster feeds", apkUrl, "12 MB", forced);
    }

    private static AlertDialog updateDialog() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        AppHost.waitFor(() -> true);
    }

    @Test
    public void homeOffersTheUpdateAndTheDownloadOpensTheInstaller() throws Exception {
        newVersion(false);
        AppHost.start(HomeActivity.createIntent(app));
        AlertDialog dialog = updateDialog();
        assertEquals(app.getString(R.string.auto_update_title, "2.0", "12 MB"),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Faster feeds", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        AppHost.runStartedServices();

        File apk = new File(StorageUtil.getDownloadDir(app), "beat-2.0.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
    }

    @Test
    public void laterOnAnOptionalUpdateKeepsTheAppAndIsNotAskedAgain() {
        newVersion(false);
        Activity home = AppHost.start(HomeActivity.createIntent(app));
        press(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        Activity again = AppHost.start(HomeActivity.createIntent(app));
        long settled = System.currentTimeMillis() + 1500;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);
        for (Fragment f : ((FragmentActivity) again).getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof UpdateDialogFragment);
        }
    }

    @Test
    public void laterOnAForcedUpdateExitsTheApp() {
        newVersion(true);
        Activity home = AppHost.start(HomeActivity.createIntent(app));
        press(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRecreatedHomeHasOneScreenAndOneWorkingUpdateDialog() {
        newVersion(true);
        AppHost.registerReceivers();
        ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        updateDialog();
        home.recreate();
        long settled = System.currentTimeMillis() + 1500;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);
        int screens = 0;
        int dialogs = 0;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            screens += f instanceof HomeFragment ? 1 : 0;
            dialogs += f instanceof UpdateDialogFragment ? 1 : 0;
        }
        assertEquals(1, screens);
        assertEquals(1, dialogs);
        press(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void settingsChecksForUpdatesAndDownloads() {
        Activity settings = AppHost.start(AccountSettingActivity.createIntent(app));
        settings.findViewById(R.id.check_update_lay).performClick();
        AppHost.waitFor(() -> app.getString(R.string.auto_update_toast_no_new_update).equals(AppHost.latestToast()));

        newVersion(true);
        AppHost.waitFor(() -> true);
        settings.findViewById(R.id.check_update_lay).performClick();
        press(updateDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent download;
        do {
            download = shadowOf(app).getNextStartedService();
        } while (!download.getComponent().getClassName().equals(DownloadApkService.class.getName()));
        assertEquals(apkUrl, download.getStringExtra("apk_download_url"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void settingsForcedUpdateLaterExitsButAnOptionalOneDoesNot() {
        newVersion(false);
        Activity settings = AppHost.start(AccountSettingActivity.createIntent(app));
        settings.findViewById(R.id.check_update_lay).performClick();
        press(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());

        newVersion(true);
        settings.findViewById(R.id.check_update_lay).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        press(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        Intent intent = new Intent(app, DownloadApkService.class);
        intent.putExtra("apk_download_url", server.getBaseUrl() + "files/missing.apk");
        app.startService(intent);
        AppHost.runStartedServices();
        assertEquals(app.getString(R.string.download_error), AppHost.latestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
