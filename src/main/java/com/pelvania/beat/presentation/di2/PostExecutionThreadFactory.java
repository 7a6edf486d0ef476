/*
 * Supplies ObserveScheduler by getting a UIThread from sourceProvider and passing it through
 * AppModule.provideObserveScheduler, so whoever asks for an ObserveScheduler receives that
 * UIThread.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.presentation.module.core.UIThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostExecutionThreadFactory implements Factory<ObserveScheduler> {
  private final AppModule module;

  private final Provider<UIThread> sourceProvider;

  public PostExecutionThreadFactory(AppModule module, Provider<UIThread> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ObserveScheduler get() {
    // Nothing is cached; each call repeats the lookup.
    return Preconditions.checkNotNull(
        module.provideObserveScheduler(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; it returns the Factory interface, hiding this concrete class
   * from the caller.
   */
  public static Factory<ObserveScheduler> create(
      AppModule module, Provider<UIThread> sourceProvider) {
    return new PostExecutionThreadFactory(module, sourceProvider);
  }
}
