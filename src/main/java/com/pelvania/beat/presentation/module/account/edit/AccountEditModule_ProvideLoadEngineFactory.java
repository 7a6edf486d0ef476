/*
 * Wraps AccountEditModule's provideLoadEngine as a Dagger Factory: create stores the module, and
 * each get() calls the module method again and rejects a null result.
 */
package com.pelvania.beat.presentation.module.account.edit;

import com.pelvania.beat.presentation.module.func.picker.engine.LoadEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountEditModule_ProvideLoadEngineFactory implements Factory<LoadEngine> {
  private final AccountEditModule module;

  public AccountEditModule_ProvideLoadEngineFactory(AccountEditModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LoadEngine> create(AccountEditModule module) {
    return new AccountEditModule_ProvideLoadEngineFactory(module);
  }

  @Override
  public LoadEngine get() {
    // A null from provideLoadEngine becomes a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideLoadEngine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
