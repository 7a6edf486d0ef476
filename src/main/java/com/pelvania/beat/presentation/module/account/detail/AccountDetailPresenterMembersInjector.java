/*
 * Dagger members injector that sets AccountDetailPresenter's eventBus field from its provider once
 * the presenter has been constructed.
 */
package com.pelvania.beat.presentation.module.account.detail;

import com.pelvania.beat.data.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailPresenterMembersInjector implements MembersInjector<AccountDetailPresenter> {
  private final Provider<RxBus> eventBusProvider;

  public AccountDetailPresenterMembersInjector(Provider<RxBus> eventBusProvider) {  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AccountDetailPresenter> create(Provider<RxBus> eventBusProvider) {  
      return new AccountDetailPresenterMembersInjector(eventBusProvider);
  }

  /**
   * A null instance raises NullPointerException; otherwise the provider is asked for a bus on
   * every call.
   */
  @Override
  public void injectMembers(AccountDetailPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }
}
