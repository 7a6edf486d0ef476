/*
 * Supplies FeedModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum FeedModelMapper_Factory implements Factory<FeedModelMapper> {
  INSTANCE;

  @Override public FeedModelMapper get() {
    return new FeedModelMapper();
  }

  public static Factory<FeedModelMapper> create() {
    return INSTANCE;
  }
}
