/*
 * Sets SplashPresenter's two injected fields from providers, asking each provider again on every
 * injectMembers call. In DaggerSplashComponent both providers read from AppComponent.
 */
package com.pelvania.beat.presentation.module.func.splash;

import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.presentation.module.feed.FeedSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<FeedSettings> feedManagerProvider;

  public SplashPresenter_MembersInjector(
      Provider<UserRepository> repositoryProvider,
      Provider<FeedSettings> feedManagerProvider) {
    // Null providers are caught here only when Java assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert feedManagerProvider != null;
    this.feedManagerProvider = feedManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<UserRepository> repositoryProvider,
      Provider<FeedSettings> feedManagerProvider) {
    return new SplashPresenter_MembersInjector(repositoryProvider, feedManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // A null target throws NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so the presenter must already exist; the factory constructs it
    // and then calls this.
    instance.repository = repositoryProvider.get();
    instance.feedManager = feedManagerProvider.get();
  }
}
