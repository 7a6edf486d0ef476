/*
 * Sets HeaderInterceptor's account and token cache fields from Dagger providers by direct
 * assignment, which only compiles while those fields stay non-private in this package.
 */
package com.pelvania.beat.data.repository.datastore.cloud.interceptors;

import com.pelvania.beat.data.repository.datastore.disk.cache.AccountCache;
import com.pelvania.beat.data.repository.datastore.disk.cache.AuthCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderInterceptorMembersInjector
    implements MembersInjector<HeaderInterceptor> {
  private final Provider<AccountCache> accountCacheProvider;

  private final Provider<AuthCache> tokenCacheProvider;

  public HeaderInterceptorMembersInjector(
      Provider<AccountCache> accountCacheProvider, Provider<AuthCache> tokenCacheProvider) {
    assert accountCacheProvider != null;
    this.accountCacheProvider = accountCacheProvider;
    assert tokenCacheProvider != null;
    this.tokenCacheProvider = tokenCacheProvider;
  }

  @Override
  public void injectMembers(HeaderInterceptor instance) {
    // A null target fails at once with a NullPointerException instead of silently skipping
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so the instance keeps the cache objects returned
    // at that moment.
    instance.accountCache = accountCacheProvider.get();
    instance.tokenCache = tokenCacheProvider.get();
  }

  public static MembersInjector<HeaderInterceptor> create(
      Provider<AccountCache> accountCacheProvider, Provider<AuthCache> tokenCacheProvider) {
    return new HeaderInterceptorMembersInjector(accountCacheProvider, tokenCacheProvider);
  }
}
