package com.pelvania.beat.presentation.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.data.PreferenceHelper;
import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.BeatApplication;
import com.pelvania.beat.presentation.module.account.login.LoginActivity;
import com.pelvania.beat.presentation.module.func.guide.GuideActivity;
import com.pelvania.beat.presentation.module.func.splash.SplashActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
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
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("is_first_launch", first).commit();
    }

    @Test
    public void firstLaunchPagesThroughTheGuideToLogin() {
        setFirstLaunch(true);
        Activity guide = AppHost.launch();
        assertEquals(GuideActivity.class, guide.getClass());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
        }
        AppHost.click(guide.findViewById(R.id.experience_now));

        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class, AppHost.next().getClass());
    }

    @Test
    public void laterLaunchOpensLoginWithoutAUser() {
        assertEquals(LoginActivity.class, launchPastSplash().getClass());
    }

    @Test
    public void laterLaunchOpensHomeForASignedInUser() {
        AppHost.signIn(server, "13800000002");
        assertEquals(HomeActivity.class, launchPastSplash().getClass());
    }

    /** A later launch: the splash shows for 1.5 s, then routes. */
    static Activity launchPastSplash() {
        setFirstLaunch(false);
        Activity screen = AppHost.launch();
        return screen instanceof SplashActivity ? AppHost.next() : screen;
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.phone_number_et)).setText(text);
    }

    @Test
    public void phoneSignInStoresTheAccountOpensHomeAndBindsPush() {
        Application app = RuntimeEnvironment.getApplication();
        // JPush hands out the registration id before anyone has signed in: the receiver keeps it.
        AppHost.broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        Activity login = launchPastSplash();
        AppHost.click(login.findViewById(R.id.phone_login));

        type(login, "1380000000");
        assertFalse(login.findViewById(R.id.confirm_btn).isEnabled());
        type(login, "13800000001");
        assertTrue(login.findViewById(R.id.confirm_btn).isEnabled());
        AppHost.click(login.findViewById(R.id.confirm_btn));

        assertEquals(View.VISIBLE, login.findViewById(R.id.verification_lay).getVisibility());
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.phone_number_tv)).getText().toString());
        String sent = login.getString(R.string.send_verify_code_success);
        AppHost.waitFor(() -> sent.equals(AppHost.latestToast()));
        String code = server.getSmsCode("13800000001");

        type(login, "12");
        assertFalse(login.findViewById(R.id.confirm_btn).isEnabled());
        type(login, code);
        AppHost.click(login.findViewById(R.id.confirm_btn));

        assertEquals(HomeActivity.class, AppHost.next().getClass());
        assertTrue(login.isFinishing());
        MediaInfo user = app().getAccountRepository().getCurrentUser();
        assertEquals("User0001", user.getTitle());
        AppHost.waitFor(() -> "reg-42".equals(server.getPushRegistrationId(user.getWidth())));
    }

    private static AppComponent app() {
        return ((BeatApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }
}
