/*
 * Enum-based single-instance factory; each get call constructs a fresh JobExecutor, so any scoping
 * must come from its caller.
 */
package com.pelvania.beat.data.executor;

import dagger.internal.Factory;

public enum JobExecutor_Factory implements Factory<JobExecutor> {
  INSTANCE;

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
