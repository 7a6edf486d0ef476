/*
 * Builds HomePresenter for Dagger: get constructs it with an AccountModelMapper taken from the
 * provider, hands it to the members injector so the @Inject fields are filled, and returns it.
 * Each get therefore yields a new presenter.
 */
package com.pelvania.beat.presentation.module.home;

import com.pelvania.beat.presentation.model.mapper.AccountModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenterFactory2 implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<AccountModelMapper> accountMapperProvider;

  public HomePresenterFactory2(
      MembersInjector<HomePresenter> membersInjector,
      Provider<AccountModelMapper> accountMapperProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountMapperProvider != null;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public HomePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(accountMapperProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<AccountModelMapper> accountMapperProvider) {
    return new HomePresenterFactory2(membersInjector, accountMapperProvider);
  }
}
