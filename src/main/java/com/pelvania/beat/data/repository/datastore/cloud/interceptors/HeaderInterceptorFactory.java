/*
 * Supplies HeaderInterceptor instances to Dagger. get first constructs the interceptor with the
 * provided Context, then runs the members injector to set its two cache fields before returning
 * it.
 */
package com.pelvania.beat.data.repository.datastore.cloud.interceptors;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final MembersInjector<HeaderInterceptor> membersInjector;

  private final Provider<Context> contextProvider;

  public HeaderInterceptorFactory(
      MembersInjector<HeaderInterceptor> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Injection runs after construction, so the cache fields are still null inside the constructor
    // and are set only once injectMembers returns.
    return MembersInjectors.injectMembers(
        membersInjector, new HeaderInterceptor(contextProvider.get()));
  }

  public static Factory<HeaderInterceptor> create(
      MembersInjector<HeaderInterceptor> membersInjector, Provider<Context> contextProvider) {
    return new HeaderInterceptorFactory(membersInjector, contextProvider);
  }
}
