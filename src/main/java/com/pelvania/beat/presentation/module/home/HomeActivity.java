/*
 * Hosts HomeFragment as the screen's content and builds the Dagger home subcomponent, which it
 * exposes through ValueSupplier.get(). It passes an optional feed or normal message from the
 * launch intent into the fragment's arguments. Later intents go to the same fragment through
 * BundleHandler.handle. The back button must be pressed twice within two seconds to exit the app,
 * and activity results are also forwarded to UMShareAPI.
 */
package com.pelvania.beat.presentation.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;
import com.pelvania.beat.presentation.module.feed.DaggerFeedComponent;
import com.pelvania.beat.presentation.module.feed.FeedModule;
import com.pelvania.beat.presentation.module.reminder.NormalMsg;
import com.pelvania.support.widget.swipbackhelper.SwipeBackHelper;
import com.pelvania.toolkit.util.ActivityStack;
import com.umeng.socialize.UMShareAPI;

public final class HomeActivity extends SimpleActivity implements ValueSupplier {
    private HomeSubcomponent homeComponent;
    /**
     * Holds the elapsedRealtime of the last back press that showed the exit hint.
     */
    private long lastBackPressTime = 0;
    /**
     * The fragment is kept as a BundleHandler so that onNewIntent can pass new payloads to it.
     */
    private BundleHandler homeView;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * The "feed" and "normal_msg" keys used by these factories must match the keys read in
     * createComponent and onNewIntent.
     */
    public static Intent createFeedIntent(Context context, FeedModel feed) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("feed", feed);
        return intent;
    }

    public static Intent createMessageIntent(Context context, NormalMsg normalMsg) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("normal_msg", normalMsg);
        return intent;
    }

    @Override
    protected void initViews() {
        // Until this runs, getComponent and get() return null.
        homeComponent = DaggerFeedComponent.builder()
                .appComponent(getAppComponent())
                .feedModule(new FeedModule())
                .build()
                .createHomeComponent(new HomeModule());
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected BaseFragment createComponent() {
        HomeFragment fragment = new HomeFragment();
        FeedModel feed = getIntent().getParcelableExtra("feed");
        NormalMsg normalMsg = getIntent().getParcelableExtra("normal_msg");
        // Only extras that are present are copied, so the fragment sees a missing key rather than
        // a null value.
        Bundle args = new Bundle();
        if (feed != null) {
            args.putParcelable("feed", feed);
        }
        if (normalMsg != null) {
            args.putParcelable("normal_msg", normalMsg);
        }
        fragment.setArguments(args);
        homeView = fragment;
        return fragment;
    }

    @Override
    public Object get() {
        return getComponent();
    }


    // For Dagger Injection
    public HomeSubcomponent getComponent() {
        return homeComponent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 ms
        // (difference 1500) exits the app. A press at 12500 ms would instead show the hint again
        // and reset the stored time.
        if ((currentTime - lastBackPressTime) >= 2000) {
            lastBackPressTime = currentTime;
            showToast(getString(R.string.exit_app));
        } else {
            ActivityStack.getInstance().exitApp((Context) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off for this screen.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent means later getIntent calls return the new extras.
        setIntent(intent);
        if (homeView != null) {
            Bundle bundle = new Bundle();
            // Unlike createComponent, both keys are always put here, even when their value is
            // null.
            bundle.putParcelable("feed", intent.getParcelableExtra("feed"));
            bundle.putParcelable("normal_msg", intent.getParcelableExtra("normal_msg"));
            homeView.handle(bundle);
        }
    }
}
