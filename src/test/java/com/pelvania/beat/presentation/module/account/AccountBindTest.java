/*
 * Drives the account bind screen and the phone form it opens. Third-party binds take their login
 * data from UMShareAPI.nextResult, which is static and is cleared in tearDown. Each ViewFlipper
 * shows child 0 when nothing is bound and child 1 when something is, so shown() reads the bind
 * state. Server refusals appear as dialogs whose message text the tests compare. The phone steps
 * run in a set order: type a number, tap verify to get a countdown and an SMS code the server
 * records, type the code, confirm, and wait for the toast and for the bind screen to update.
 */
package com.pelvania.beat.presentation.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.presentation.module.account.bind.AccountBindActivity;
import com.pelvania.beat.presentation.module.account.bind.phone.ChangePhoneBindActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackendServer;

/** The account bind screen: third-party bind and unbind, the 421 dialog, phone bind and change. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // nextResult is static, so a value queued here would otherwise reach the next test.
        UMShareAPI.nextResult = null;
        server.stop();
    }

    private static int shown(Activity screen, int flipperId) {
        return ((ViewFlipper) screen.findViewById(flipperId)).getDisplayedChild();
    }

    /**
     * Login data as the platform returns it; the id key is "openid" for the QQ binds and "unionid"
     * for the WX ones.
     */
    private static Map<String, String> platformData(String idKey, String id) {
        Map<String, String> data = new HashMap<>();
        data.put(idKey, id);
        data.put("screen_name", "Name");
        data.put("nickname", "Name");
        return data;
    }

    private static Activity openBindScreen() {
        return AppHost.start(AccountBindActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void bindAndUnbindQqUpdatesTheScreenAndTheServer() {
        MediaInfo me = Accounts.signInByPhone(server, "13900000001");
        Activity bind = openBindScreen();
        // The phone is bound (child 1) and its number is shown, while QQ starts out unbound (child
        // 0).
        assertEquals(1, shown(bind, R.id.phone_vf));
        assertEquals("13900000001", ((TextView) bind.findViewById(R.id.phone_number)).getText().toString());
        assertEquals(0, shown(bind, R.id.qq_vf));

        UMShareAPI.nextResult = platformData("openid", "qq-bind-1");
        // qq_unbind is the button that starts binding; the queued map becomes the platform login
        // data.
        AppHost.click(bind.findViewById(R.id.qq_unbind));
        String bound = bind.getString(R.string.bind_success);
        AppHost.waitFor(() -> bound.equals(AppHost.latestToast()));
        assertEquals(1, shown(bind, R.id.qq_vf));
        // Signing in with the bound openid now returns the value held in me.getWidth().
        assertEquals(me.getWidth(), Accounts.signIn(1, "qq-bind-1", "Qin"));

        AppHost.click(bind.findViewById(R.id.qq_bind));
        // qq_bind asks for confirmation first; action0 on the dialog goes ahead with the unbind.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.action0));
        String unbound = bind.getString(R.string.un_bind_success);
        AppHost.waitFor(() -> unbound.equals(AppHost.latestToast()));
        assertEquals(0, shown(bind, R.id.qq_vf));
        // After the unbind, the same openid no longer leads to that value.
        assertTrue(Accounts.signIn(1, "qq-bind-1", "Qin") != me.getWidth());
    }

    @Test
    public void bindingAnotherUsersWeChatShowsThe421Dialog() {
        // Signing in with this unionid first makes it belong to another account before the phone
        // user signs in.
        Accounts.signIn(2, "wx-taken", "Wen");
        Accounts.signInByPhone(server, "13900000002");
        Activity bind = openBindScreen();

        UMShareAPI.nextResult = platformData("unionid", "wx-taken");
        AppHost.click(bind.findViewById(R.id.wx_unbind));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("This account is already bound to another user",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.v4_dialog_message)).getText().toString());
        // After the refusal WX stays unbound.
        assertEquals(0, shown(bind, R.id.wx_vf));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.self_tool_bar).findViewById(R.id.title)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the phone, taps "get code" and waits for the countdown; returns the code the server sent. */
    private String requestCode(Activity form, String phone) {
        type(form, R.id.phone_number, phone);
        AppHost.click(form.findViewById(R.id.verify));
        // Right after the tap the verify button shows a countdown such as "60s".
        assertTrue(((TextView) form.findViewById(R.id.verify)).getText().toString().matches("\\d+s"));
        // The code is sent asynchronously, so the test waits until the server has stored one for
        // this number.
        AppHost.waitFor(() -> server.getSmsCode(phone) != null);
        return server.getSmsCode(phone);
    }

    @Test
    public void bindingAPhoneFromTheBindScreen() {
        // An account made through QQ has no phone, so the phone flipper starts on child 0.
        Accounts.signIn(1, "qq-no-phone", "Qiu");
        Activity bind = openBindScreen();
        assertEquals(0, shown(bind, R.id.phone_vf));
        AppHost.click(bind.findViewById(R.id.phone_bind));
        Activity form = AppHost.next();
        assertEquals(ChangePhoneBindActivity.class, form.getClass());
        assertEquals(form.getString(R.string.bind_phone), title(form));

        String code = requestCode(form, "13900000003");
        type(form, R.id.verify_code, code);
        AppHost.click(form.findViewById(R.id.confirm));
        String done = form.getString(R.string.bind_success);
        // Waits for the toast, for the form to close and for the bind screen to show the new
        // number, in one check.
        AppHost.waitFor(() -> done.equals(AppHost.latestToast()) && form.isFinishing() && shown(bind, R.id.phone_vf) == 1);
        assertEquals("13900000003", ((TextView) bind.findViewById(R.id.phone_number)).getText().toString());
    }

    @Test
    public void changingThePhoneRefusesATakenNumberWithThe429Dialog() {
        // This number already belongs to another account, so asking for a code with it is refused.
        server.createAccount("Other", "13900000005");
        Accounts.signInByPhone(server, "13900000004");
        Activity bind = openBindScreen();
        AppHost.click(bind.findViewById(R.id.phone_unbind));
        Activity form = AppHost.next();
        assertEquals(form.getString(R.string.change_bind_phone), title(form));

        type(form, R.id.phone_number, "13900000005");
        AppHost.click(form.findViewById(R.id.verify));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("This phone number is already bound to another account",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.v4_dialog_message)).getText().toString());
        // After the refusal the button goes back to its normal text and is enabled again, so
        // another number can be tried.
        assertEquals(form.getString(R.string.valid), ((TextView) form.findViewById(R.id.verify)).getText().toString());
        assertTrue(form.findViewById(R.id.verify).isEnabled());

        String code = requestCode(form, "13900000006");
        type(form, R.id.verify_code, code);
        AppHost.click(form.findViewById(R.id.confirm));
        String done = form.getString(R.string.change_phone_bind_success);
        AppHost.waitFor(() -> done.equals(AppHost.latestToast()));
        assertEquals("13900000006", ((TextView) bind.findViewById(R.id.phone_number)).getText().toString());
    }

    @Test
    public void phoneFormChecksNumberAndCodeBeforeSending() {
        Accounts.signInByPhone(server, "13900000007");
        Activity form = AppHost.start(ChangePhoneBindActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        AppHost.click(form.findViewById(R.id.verify));
        // With no number typed, verify only shows the number error toast.
        assertEquals(form.getString(R.string.phone_number_error), AppHost.latestToast());

        // Ten digits keep verify disabled, while the eleven below enable it.
        type(form, R.id.phone_number, "1390000000");
        assertFalse(form.findViewById(R.id.verify).isEnabled());
        type(form, R.id.phone_number, "13900000008");
        assertTrue(form.findViewById(R.id.verify).isEnabled());
        // A three-digit code keeps confirm disabled, while four digits enable it.
        type(form, R.id.verify_code, "123");
        assertFalse(form.findViewById(R.id.confirm).isEnabled());
        type(form, R.id.verify_code, "1234");
        assertTrue(form.findViewById(R.id.confirm).isEnabled());
        // None of these steps asked the server for a code.
        assertNull(server.getSmsCode("13900000008"));
    }
}
