/*
 * Runs submitted Runnables on one shared ThreadPoolExecutor behind the WorkExecutor interface,
 * rejecting null before handing work to the pool. Threads come from the private
 * NumberedThreadFactory, which names them in creation order.
 */
package com.pelvania.beat.data.executor;

import com.pelvania.beat.domain.threading.WorkExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link WorkExecutor} that runs jobs on a {@link ThreadPoolExecutor}.
 */
@Singleton
public final class JobExecutor implements WorkExecutor {

  private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

  private final BlockingQueue<Runnable> workQueue;

  private final ThreadFactory threadFactory;
  private final ThreadPoolExecutor threadPool;

  @Inject
  public JobExecutor() {
    this.workQueue = new LinkedBlockingQueue<>();
    this.threadFactory = new NumberedThreadFactory();
    // The pool keeps five core threads, with a maximum of fifteen and a ten-second keep-alive.
    // Because LinkedBlockingQueue is unbounded here, tasks arriving while all core threads are
    // busy wait in the queue instead of starting extra threads.
    this.threadPool =
        new ThreadPoolExecutor(5, 15, 10, keepAliveUnit, workQueue, threadFactory);
  }

  @Override public void execute(Runnable runnable) {
    // ThreadPoolExecutor would throw NullPointerException for null; this check raises
    // IllegalArgumentException with a message instead.
    if (runnable == null) {
      throw new IllegalArgumentException("Runnable to execute cannot be null");
    }
    this.threadPool.execute(runnable);
  }

  private static class NumberedThreadFactory implements ThreadFactory {

    /**
     * Post-increment starts naming at zero: android_0, then android_1, and so on.
     */
    private int threadCount = 0;

    @Override public Thread newThread(Runnable runnable) {
      return new Thread(runnable, "android_" + threadCount++);
    }
  }
}
