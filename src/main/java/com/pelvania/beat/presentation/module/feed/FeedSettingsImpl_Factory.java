/*
 * Builds FeedSettingsImpl for the injection graph from a Context provider and an RxBus provider.
 */
package com.pelvania.beat.presentation.module.feed;

import android.content.Context;

import com.pelvania.beat.data.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedSettingsImpl_Factory implements Factory<FeedSettingsImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<RxBus> dataStoreProvider;

  public FeedSettingsImpl_Factory(
      Provider<Context> contextProvider, Provider<RxBus> dataStoreProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FeedSettingsImpl get() {
    // Each get() builds a new instance; single-instance behaviour comes from the component's
    // scoping.
    return new FeedSettingsImpl(contextProvider.get(), dataStoreProvider.get());
  }

  public static Factory<FeedSettingsImpl> create(
      Provider<Context> contextProvider, Provider<RxBus> dataStoreProvider) {
    return new FeedSettingsImpl_Factory(contextProvider, dataStoreProvider);
  }
}
