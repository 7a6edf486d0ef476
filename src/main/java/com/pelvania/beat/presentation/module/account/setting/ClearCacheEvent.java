/*
 * Field-less marker posted on the event bus once a cache clear completes.
 */
package com.pelvania.beat.presentation.module.account.setting;

public final class ClearCacheEvent {
}
