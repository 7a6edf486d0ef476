/*
 * Supplies ReminderSettings by taking a ReminderSettingsImpl from sourceProvider and passing it
 * through AppModule.provideReminderPresenter.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.presentation.module.reminder.ReminderSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettingsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderPresenterFactory implements Factory<ReminderSettings> {
  private final AppModule module;

  /**
   * Held as a Provider so the ReminderSettingsImpl is fetched only when get() runs; whether
   * repeated calls share one instance depends on that provider.
   */
  private final Provider<ReminderSettingsImpl> sourceProvider;

  public ReminderPresenterFactory(AppModule module, Provider<ReminderSettingsImpl> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ReminderSettings get() {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideReminderPresenter(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReminderSettings> create(
      AppModule module, Provider<ReminderSettingsImpl> sourceProvider) {
    return new ReminderPresenterFactory(module, sourceProvider);
  }
}
