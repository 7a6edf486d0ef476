/*
 * Sets the fragment's presenter field from a provider and asks the provider anew on each
 * injection; a null fragment is rejected with a NullPointerException before any assignment.
 */
package com.pelvania.beat.presentation.module.account.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingFragmentMembersInjector implements MembersInjector<AccountSettingFragment> {
  private final Provider<AccountSettingPresenter> presenterProvider;

  public AccountSettingFragmentMembersInjector(Provider<AccountSettingPresenter> presenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider shows up at the
    // first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountSettingFragment> create(Provider<AccountSettingPresenter> presenterProvider) {  
      return new AccountSettingFragmentMembersInjector(presenterProvider);
  }   

  @Override
  public void injectMembers(AccountSettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Has the same effect as injectMembers, including the null check.
   */
  public void injectFragment(AccountSettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
