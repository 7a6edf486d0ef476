/*
 * Sets PhoneBindPresenter.eventBus from a provider once the presenter has been constructed.
 */
package com.pelvania.beat.presentation.module.account.bind.phone;

import com.pelvania.beat.data.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneBindPresenter_MembersInjector implements MembersInjector<PhoneBindPresenter> {
  private final Provider<RxBus> accountStoreProvider;

  public PhoneBindPresenter_MembersInjector(Provider<RxBus> accountStoreProvider) {  
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public void injectMembers(PhoneBindPresenter instance) {
    // A null instance throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, and the component's provider calls
    // AppComponent.getAppConfig each time.
    instance.eventBus = accountStoreProvider.get();
  }

  public static MembersInjector<PhoneBindPresenter> create(Provider<RxBus> accountStoreProvider) {  
    return new PhoneBindPresenter_MembersInjector(accountStoreProvider);
  }
}
