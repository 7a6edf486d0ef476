/*
 * Dagger factory that builds a new ReminderSettingsImpl from the context provider on every get
 * call. It caches nothing itself.
 */
package com.pelvania.beat.presentation.module.reminder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderSettingsFactory implements Factory<ReminderSettingsImpl> {
  private final Provider<Context> contextProvider;

  public ReminderSettingsFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<ReminderSettingsImpl> create(Provider<Context> contextProvider) {
    return new ReminderSettingsFactory(contextProvider);
  }

  @Override
  public ReminderSettingsImpl get() {
    return new ReminderSettingsImpl(contextProvider.get());
  }
}
