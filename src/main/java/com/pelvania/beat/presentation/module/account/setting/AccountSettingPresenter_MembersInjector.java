/*
 * Sets the presenter's eventBus field from a provider and asks it again on each injection; a null
 * instance is refused with a NullPointerException.
 */
package com.pelvania.beat.presentation.module.account.setting;

import com.pelvania.beat.data.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter's injected eventBus field after construction.
 */
public final class AccountSettingPresenter_MembersInjector implements MembersInjector<AccountSettingPresenter> {
  private final Provider<RxBus> eventBusProvider;

  public AccountSettingPresenter_MembersInjector(Provider<RxBus> eventBusProvider) {  
    // Only active with assertions enabled; otherwise a null provider fails on the first injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AccountSettingPresenter> create(Provider<RxBus> eventBusProvider) {  
      return new AccountSettingPresenter_MembersInjector(eventBusProvider);
  }   

  @Override
  public void injectMembers(AccountSettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, with the same null check.
   */
  public void injectDataSource(AccountSettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

}
