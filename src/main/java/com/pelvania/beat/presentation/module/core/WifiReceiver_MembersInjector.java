/*
 * Dagger members injector that writes WifiReceiver's package-private eventBus field from a
 * provider; sharing the package is what lets it reach that field.
 */
package com.pelvania.beat.presentation.module.core;

import com.pelvania.beat.data.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiReceiver_MembersInjector implements MembersInjector<WifiReceiver> {
  private final Provider<RxBus> eventBusProvider;

  public WifiReceiver_MembersInjector(Provider<RxBus> eventBusProvider) {
    // Checked only when assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<WifiReceiver> create(Provider<RxBus> eventBusProvider) {
    return new WifiReceiver_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(WifiReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection; whether each call returns the same bus depends on the
    // provider's scope.
    instance.eventBus = eventBusProvider.get();
  }
}
