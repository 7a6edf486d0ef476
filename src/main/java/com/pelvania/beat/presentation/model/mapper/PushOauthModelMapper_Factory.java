/*
 * Supplies PushOauthModelMapper through the single INSTANCE constant, which create() returns; this
 * get() constructs a new mapper on every call.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum PushOauthModelMapper_Factory implements Factory<PushOauthModelMapper> {
  INSTANCE;

  @Override public PushOauthModelMapper get() {
    return new PushOauthModelMapper();
  }

  public static Factory<PushOauthModelMapper> create() {
    return INSTANCE;
  }
}
