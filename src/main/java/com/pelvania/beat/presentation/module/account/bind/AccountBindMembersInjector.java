/*
 * Dagger members injector that sets AccountBindActivity.presenter from a Provider. Each injection
 * calls get() on the provider again, and a null activity throws NullPointerException. The assert
 * in the constructor only runs when Java assertions are enabled.
 */
package com.pelvania.beat.presentation.module.account.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBindMembersInjector implements MembersInjector<AccountBindActivity>{
  private final Provider<AccountBindPresenter> presenterProvider;

  public AccountBindMembersInjector(Provider<AccountBindPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountBindActivity> create(Provider<AccountBindPresenter> presenterProvider) {
    return new AccountBindMembersInjector(presenterProvider);
  }

  @Override public void injectMembers(AccountBindActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AccountBindActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
  }
}
