/*
 * Fills AccountEditPresenter's two field-injected members, loadEngine and eventBus, from their
 * providers. The presenter factory calls it right after constructing each presenter.
 */
package com.pelvania.beat.presentation.module.account.edit;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditPresenter_MembersInjector implements MembersInjector<AccountEditPresenter> {
  private final Provider<LoadEngine> loadEngineProvider;
  private final Provider<RxBus> eventBusProvider;

  public AccountEditPresenter_MembersInjector(
      Provider<LoadEngine> loadEngineProvider, Provider<RxBus> eventBusProvider) {
    assert loadEngineProvider != null;
    this.loadEngineProvider = loadEngineProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(AccountEditPresenter instance) {
    // A null instance is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get(), so any sharing of LoadEngine or RxBus instances depends on
    // the providers passed in.
    instance.loadEngine = loadEngineProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<AccountEditPresenter> create(
      Provider<LoadEngine> loadEngineProvider, Provider<RxBus> eventBusProvider) {
    return new AccountEditPresenter_MembersInjector(loadEngineProvider, eventBusProvider);
  }
}
