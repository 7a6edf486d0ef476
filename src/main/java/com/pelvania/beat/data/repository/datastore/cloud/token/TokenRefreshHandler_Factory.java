/*
 * Dagger factory that builds a TokenRefreshHandler from a Retrofit provider and an AuthCache
 * provider, then runs the members injector on it so the eventBus field is filled. Construction and
 * field injection happen together in get(), and each call builds a new instance without caching
 * it.
 */
package com.pelvania.beat.data.repository.datastore.cloud.token;

import com.pelvania.beat.data.repository.datastore.cloud.retrofit.BaseRetrofitProvider;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TokenRefreshHandler_Factory
    implements Factory<TokenRefreshHandler> {
  private final MembersInjector<TokenRefreshHandler> membersInjector;
  private final Provider<BaseRetrofitProvider> retrofitProvider;
  private final Provider<AuthCache> tokenCacheProvider;

  public TokenRefreshHandler_Factory(
      MembersInjector<TokenRefreshHandler> membersInjector,
      Provider<BaseRetrofitProvider> retrofitProvider,
      Provider<AuthCache> tokenCacheProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and throws a NullPointerException later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert tokenCacheProvider != null;
    this.tokenCacheProvider = tokenCacheProvider;
  }

  @Override
  public TokenRefreshHandler get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TokenRefreshHandler(retrofitProvider.get(), tokenCacheProvider.get()));
  }

  public static Factory<TokenRefreshHandler> create(
      MembersInjector<TokenRefreshHandler> membersInjector,
      Provider<BaseRetrofitProvider> retrofitProvider,
      Provider<AuthCache> tokenCacheProvider) {
    return new TokenRefreshHandler_Factory(membersInjector, retrofitProvider, tokenCacheProvider);
  }
}
