/*
 * Sets the presenter field of a LoginActivity from a Provider on each injectMembers call. It is
 * created once per DaggerLoginComponent with that component's DoubleCheck presenter provider.
 */
package com.pelvania.beat.presentation.module.account.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call invokes get(). With the DoubleCheck provider from the component, this returns the
    // same presenter every time.
    instance.presenter = presenterProvider.get();
  }
}
