/*
 * Supplies RxBus from AppModule.provideDataHub, which builds a new RxBus per call, so calling
 * get() here twice yields two buses unless a scoped wrapper around this factory reuses the first.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataHubFactory implements Factory<RxBus> {
  private final AppModule module;

  public DataHubFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(
        module.provideDataHub(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(AppModule module) {
    return new DataHubFactory(module);
  }
}
