/*
 * Executor type that UseCase wraps with Schedulers.from for subscription work.
 */
package com.pelvania.beat.domain.threading;

import java.util.concurrent.Executor;

public interface WorkExecutor extends Executor {
}
