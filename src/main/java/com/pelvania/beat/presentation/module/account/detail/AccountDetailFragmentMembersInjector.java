/*
 * Dagger members injector that sets AccountDetailFragment's presenter field from a provider,
 * taking a new value from the provider on each injectMembers call.
 */
package com.pelvania.beat.presentation.module.account.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailFragmentMembersInjector implements MembersInjector<AccountDetailFragment> {
  private final Provider<AccountDetailPresenter> presenterProvider;

  public AccountDetailFragmentMembersInjector(Provider<AccountDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountDetailFragment> create(Provider<AccountDetailPresenter> presenterProvider) {  
      return new AccountDetailFragmentMembersInjector(presenterProvider);
  }

  /**
   * A null instance raises NullPointerException rather than being skipped.
   */
  @Override
  public void injectMembers(AccountDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
