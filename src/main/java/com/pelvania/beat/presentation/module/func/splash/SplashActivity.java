/*
 * Splash screen that gets its presenter from DaggerSplashComponent, hands itself to the presenter
 * as the view, and leaves for guide, home or login when told. Each navigation also finishes this
 * activity, so it is not left behind in the back stack.
 */
package com.pelvania.beat.presentation.module.func.splash;

import android.content.Context;
import android.os.Bundle;

import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.support.widget.swipbackhelper.SwipeBackHelper;

import javax.inject.Inject;

public final class SplashActivity extends BaseActivity implements SplashView {

    @Inject
    SplashPresenter presenter;

    @Override
    protected void initViews() {
        DaggerSplashComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void openGuide() {
        Navigator.toGuide(this);
        finish();
    }

    @Override
    public void openHome() {
        Navigator.toHome(this);
        finish();
    }

    @Override
    public void openLogin() {
        Navigator.toLogin(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // setView must come before initSubscriptions, because routing reads view.context() at
        // once; the presenter field must already be injected by initViews at this point.
        presenter.setView(this);
        presenter.initSubscriptions();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter cancel its pending work before the activity is torn down.
        presenter.destroy();
        super.onDestroy();
    }
}
