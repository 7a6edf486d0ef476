/*
 * Decides where the app goes after the splash screen. On start it resets the feed play alert, then
 * shows the guide on first launch. Otherwise it waits and sends the user to home or login,
 * depending on whether the repository has a current user.
 */
package com.pelvania.beat.presentation.module.func.splash;

import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.view.ViewContext;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

final class SplashPresenter extends BasePresenter {

    @Inject
    UserRepository repository;
    @Inject
    FeedSettings feedManager;

     private SplashView view;

    @Inject
    SplashPresenter() {
    }

    private void routeByFirstLaunch() {
        // view must already be set, since this reads its context without a null check.
        LaunchPreferences launchPreferences = new LaunchPreferences(view.context());
        if (launchPreferences.isFirstLaunch()) {
            // The flag is cleared before the guide opens, so the next launch takes the timed path.
            launchPreferences.setFirstLaunch(false);
            view.openGuide();
        } else {
            scheduleSplashDelay();
        }
    }

    private void scheduleSplashDelay() {
        // Waits 1500 ms, then checks login state on the main thread, where navigation must run.
        // The timer is kept in subscriptions, so destroy cancels it.
        subscriptions.add(Observable
                .timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long flag) {
                        checkLoginState();
                    }
                }));
    }

    private void checkLoginState() {
        // A null current user counts as logged out.
        if (repository.getCurrentUser() == null) {
            onLoggedOut();
        } else {
            onLoggedIn();
        }
    }

    private void onLoggedIn() {
        // A null view skips navigation instead of throwing.
        if (view != null) view.openHome();
    }

    private void onLoggedOut() {
        if (view != null) view.openLogin();
    }

    @Override
    public void initSubscriptions() {
        // Parent setup runs before any routing starts.
        super.initSubscriptions();
        feedManager.resetPlayAlert();
        routeByFirstLaunch();
    }

    public void setView(SplashView view) {
        this.view = view;
    }

    @Override
    protected ViewContext getView() {
        return view;
    }
}
