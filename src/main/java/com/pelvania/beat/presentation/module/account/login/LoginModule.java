/*
 * Supplies the LoginPresenter binding from five dependencies taken from the rest of the graph.
 */
package com.pelvania.beat.presentation.module.account.login;

import android.app.Activity;

import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.Module;
import dagger.Provides;

@Module
class LoginModule {

    /**
     * The only binding here. The Activity comes from ActivityModule and the rest from
     * AppComponent.
     */
    @Provides
    LoginPresenter provideLoginPresenter(Activity activity, WorkExecutor threadExecutor, ObserveScheduler postExecutionThread,
                                         UserRepository accountRepository, PushRepository pushRepository) {

        // A new presenter on each call; the component keeps one instance only because it wraps
        // this in DoubleCheck.
        return new LoginPresenter(activity, threadExecutor, postExecutionThread, accountRepository, pushRepository);
    }
}
