/*
 * Robolectric tests of the app start and of sign-in. Launch routing depends on the
 * "is_first_launch" preference: a first launch shows the guide, and a later one shows the splash,
 * which hands over to home or login. Phone sign-in goes through the real screen and reads the SMS
 * code the server issued. Third-party sign-in is driven by the static UMShareAPI.nextResult, where
 * a map is a profile, null is a cancel and an exception is a failure; it is reset in finally so no
 * other test inherits it. The splash delay is checked with an RxJava TestScheduler put in as the
 * computation scheduler.
 */
package com.pelvania.beat.presentation.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvania.beat.Accounts;
import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.data.PreferenceHelper;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.presentation.module.account.login.LoginActivity;
import com.pelvania.beat.presentation.module.func.guide.GuideActivity;
import com.pelvania.beat.presentation.module.func.splash.SplashActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.umeng.socialize.UMShareAPI;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.server.BackendServer;

/** Start routing, the guide, phone + SMS sign-in and third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void setFirstLaunch(boolean first) {
        // commit writes the flag synchronously, so it is in place before the launch that reads it.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("is_first_launch", first).commit();
    }

    @Test
    public void firstLaunchPagesThroughTheGuideToLogin() {
        setFirstLaunch(true);
        Activity guide = AppHost.launch();
        assertEquals(GuideActivity.class, guide.getClass());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Pages from 1 to the last one without smooth scrolling; the experience_now button is
        // clicked only after the last page is shown.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
        }
        AppHost.click(guide.findViewById(R.id.experience_now));

        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class, AppHost.next().getClass());
    }

    @Test
    public void laterLaunchOpensHomeForASignedInUser() {
        Accounts.signInByPhone(server, "13800000002");
        // A signed-in user on a later launch goes past the splash to home.
        assertEquals(HomeActivity.class, launchPastSplash().getClass());
    }

    @Test
    public void leavingTheSplashWithinItsDelayOpensNothing() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler is replaced by the test clock, so the splash delay passes
        // only when advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            setFirstLaunch(false);
            // The splash is created and then torn down completely before its 1500 ms delay
            // elapses.
            Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
            clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
            // Idling the main looper runs anything the delay posted; even so, no screen may have
            // been started.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Restores the default schedulers for the tests that follow.
            RxJavaHooks.reset();
        }
    }

    /** A later launch: the splash shows for 1.5 s, then routes. */
    static Activity launchPastSplash() {
        setFirstLaunch(false);
        Activity screen = AppHost.launch();
        // On a later launch, AppHost.next() returns the screen the splash routed to; any other
        // first screen is returned as it is.
        return screen instanceof SplashActivity ? AppHost.next() : screen;
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.phone_number_et)).setText(text);
    }

    @Test
    public void phoneSignInStoresTheAccountOpensHomeAndBindsPush() {
        // JPush hands out the registration id at start, before anyone has signed in: the receiver keeps it.
        Activity login = launchPastSplash();
        // The id is read before sign-in, to check later that it is bound to the new account on the
        // server.
        String registrationId = AppHost.app().getPushOauthRepository().getDevice().getName();
        assertNotNull(registrationId);
        AppHost.click(login.findViewById(R.id.phone_login));

        // Ten digits leave confirm disabled; the eleven-digit number enables it.
        type(login, "1380000000");
        assertFalse(login.findViewById(R.id.confirm_btn).isEnabled());
        type(login, "13800000001");
        assertTrue(login.findViewById(R.id.confirm_btn).isEnabled());
        AppHost.click(login.findViewById(R.id.confirm_btn));

        // After confirm, the code panel shows the number that was entered.
        assertEquals(View.VISIBLE, login.findViewById(R.id.verification_lay).getVisibility());
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.phone_number_tv)).getText().toString());
        String sent = login.getString(R.string.send_verify_code_success);
        AppHost.waitFor(() -> sent.equals(AppHost.latestToast()));
        // Reads the code the server issued, so the test needs no fixed code.
        String code = server.getSmsCode("13800000001");

        // A two-character code disables confirm again.
        type(login, "12");
        assertFalse(login.findViewById(R.id.confirm_btn).isEnabled());
        type(login, code);
        AppHost.click(login.findViewById(R.id.confirm_btn));

        assertEquals(HomeActivity.class, AppHost.next().getClass());
        assertTrue(login.isFinishing());
        MediaInfo user = AppHost.app().getAccountRepository().getCurrentUser();
        assertEquals("User0001", user.getTitle());
        // The server stores the registration id under the user's getWidth() value some time after
        // sign-in, hence the wait.
        AppHost.waitFor(() -> registrationId.equals(server.getPushRegistrationId(user.getWidth())));
    }

    @Test
    public void qqSignInCarriesTheProfileToTheNewAccount() {
        // The keys openid, screen_name and profile_image_url are what the QQ path reads; the
        // nickname and avatar must reach the new account.
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-open-1");
        qq.put("screen_name", "Qin");
        qq.put("profile_image_url", "http://img.example/qin.png");
        UMShareAPI.nextResult = qq;
        try {
            Activity login = launchPastSplash();
            AppHost.click(login.findViewById(R.id.qq_login));
            assertEquals(HomeActivity.class, AppHost.next().getClass());
        } finally {
            UMShareAPI.nextResult = null;
        }
        MediaInfo user = AppHost.app().getAccountRepository().getCurrentUser();
        assertEquals("Qin", user.getTitle());
        assertEquals("http://img.example/qin.png", user.getCover());
    }

    @Test
    public void cancelledAuthClosesTheDialogAndFailedAuthShowsLoginError() {
        Activity login = launchPastSplash();
        // A null result stands for a cancelled auth: the progress dialog closes and nothing else
        // happens.
        UMShareAPI.nextResult = null;
        AppHost.click(login.findViewById(R.id.weixin_login));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An exception makes the auth fail. The dialog still closes, a login_error toast shows,
        // the login screen stays open and no account is stored.
        UMShareAPI.nextResult = new IllegalStateException("weibo refused");
        try {
            AppHost.click(login.findViewById(R.id.sina_login));
        } finally {
            UMShareAPI.nextResult = null;
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(login.getString(R.string.login_error), AppHost.latestToast());
        assertFalse(login.isFinishing());
        assertNull(AppHost.app().getAccountRepository().getCurrentUser());
    }

    /** Opens the phone panel, sends the number and waits for the code; returns the code issued. */
    private String requestCode(Activity login, String phone) {
        AppHost.click(login.findViewById(R.id.phone_login));
        type(login, phone);
        AppHost.click(login.findViewById(R.id.confirm_btn));
        String sent = login.getString(R.string.send_verify_code_success);
        AppHost.waitFor(() -> sent.equals(AppHost.latestToast()));
        // The code is read only after the success toast, by which point the server has issued it.
        return server.getSmsCode(phone);
    }

    @Test
    public void countdownRunsSixtySecondsThenResendRequestsANewCode() {
        Activity login = launchPastSplash();
        requestCode(login, "13800000003");
        // After one second the countdown text must read 50 to 59 seconds, for example "59s", while
        // resend stays invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) login.findViewById(R.id.valid_time)).getText().toString().matches("5\\ds"));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.re_valid).getVisibility());

        // Sixty more seconds end the countdown and show resend. The toast is reset so that the
        // wait below sees only the toast the resend causes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, login.findViewById(R.id.re_valid).getVisibility());
        ShadowToast.reset();
        AppHost.click(login.findViewById(R.id.re_valid));
        AppHost.waitFor(() -> AppHost.latestToast() != null);
        assertEquals(login.getString(R.string.send_verify_code_success), AppHost.latestToast());
        // The resend restarts the countdown: resend is hidden again and the timer is shown.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.re_valid).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.valid_time).getVisibility());
    }

    @Test
    public void signInErrorsShowTheServersMessageOrTheNetworkText() {
        Activity login = launchPastSplash();
        String code = requestCode(login, "13800000004");
        // Adds one to the code, wraps at 10000 and pads to four digits, which always gives a
        // different code: 0412 becomes 0413, and 9999 becomes 0000.
        type(login, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        AppHost.click(login.findViewById(R.id.confirm_btn));
        // A business error shows the server's own message.
        AppHost.waitFor(() -> "Wrong verification code".equals(AppHost.latestToast()));

        // With the server stopped, even the right code fails, with the network text instead of a
        // server message; the screen stays open and no user is stored.
        server.stop();
        type(login, code);
        AppHost.click(login.findViewById(R.id.confirm_btn));
        String network = login.getString(R.string.exception_msg_network);
        AppHost.waitFor(() -> network.equals(AppHost.latestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppHost.app().getAccountRepository().getCurrentUser());
    }
}
