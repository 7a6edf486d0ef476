/*
 * Supplies okhttp3.Interceptor by fetching a HeaderInterceptor from sourceProvider and returning
 * what AppModule.provideHeaderInterceptor gives back for it.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.repository.datastore.cloud.interceptors.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;

  private final Provider<HeaderInterceptor> sourceProvider;

  /**
   * Both arguments are checked only by assert, which does nothing unless the JVM runs with
   * assertions enabled; a null then fails later, when get() dereferences it.
   */
  public AuthInterceptorFactory(AppModule module, Provider<HeaderInterceptor> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideHeaderInterceptor(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      AppModule module, Provider<HeaderInterceptor> sourceProvider) {
    return new AuthInterceptorFactory(module, sourceProvider);
  }
}
