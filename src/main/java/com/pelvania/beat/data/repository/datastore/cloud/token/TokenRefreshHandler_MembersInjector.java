/*
 * Dagger members injector that fills the eventBus field of a TokenRefreshHandler from its RxBus
 * provider after construction, and rejects a null instance with a NullPointerException.
 */
package com.pelvania.beat.data.repository.datastore.cloud.token;

import com.pelvania.beat.data.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenRefreshHandler_MembersInjector
    implements MembersInjector<TokenRefreshHandler> {
  private final Provider<RxBus> eventBusProvider;

  public TokenRefreshHandler_MembersInjector(
      Provider<RxBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(TokenRefreshHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so whether handlers share one RxBus depends on how that
    // provider is scoped.
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<TokenRefreshHandler> create(
      Provider<RxBus> eventBusProvider) {
    return new TokenRefreshHandler_MembersInjector(eventBusProvider);
  }
}
