/*
 * Dagger module with a single unscoped provider method that builds an AccountBindPresenter from
 * the activity, user repository, account mapper, work executor, observe scheduler and RxBus. Each
 * request for the presenter calls it again and gets a new instance.
 */
package com.pelvania.beat.presentation.module.account.bind;

import android.app.Activity;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountBindModule {
    @Provides
    AccountBindPresenter providePresenter(Activity activity, UserRepository repository, AccountModelMapper mapper, WorkExecutor threadExecutor, ObserveScheduler postExecutionThread, RxBus eventBus) {
        return new AccountBindPresenter(activity, repository, mapper, threadExecutor, postExecutionThread, eventBus);
    }
}
