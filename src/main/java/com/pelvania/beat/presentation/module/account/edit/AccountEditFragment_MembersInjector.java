/*
 * Fills an AccountEditFragment's presenter field from a Provider, calling get() again on each
 * injectMembers call.
 */
package com.pelvania.beat.presentation.module.account.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditFragment_MembersInjector
    implements MembersInjector<AccountEditFragment> {
  private final Provider<AccountEditPresenter> presenterProvider;

  public AccountEditFragment_MembersInjector(Provider<AccountEditPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountEditFragment> create(
      Provider<AccountEditPresenter> presenterProvider) {
    return new AccountEditFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountEditFragment instance) {
    // A null fragment fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
