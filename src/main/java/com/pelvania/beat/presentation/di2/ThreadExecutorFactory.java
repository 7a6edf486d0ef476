/*
 * Supplies WorkExecutor by taking a JobExecutor from sourceProvider and passing it through
 * AppModule.provideWorkExecutor.
 */
package com.pelvania.beat.presentation.di2;

import com.pelvania.beat.data.executor.JobExecutor;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadExecutorFactory implements Factory<WorkExecutor> {
  private final AppModule module;

  private final Provider<JobExecutor> sourceProvider;

  public ThreadExecutorFactory(AppModule module, Provider<JobExecutor> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public WorkExecutor get() {
    // The provider is asked first and the module second, on every call with nothing cached; a null
    // result is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWorkExecutor(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkExecutor> create(AppModule module, Provider<JobExecutor> sourceProvider) {
    return new ThreadExecutorFactory(module, sourceProvider);
  }
}
