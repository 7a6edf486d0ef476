/*
 * Supplies FeedDraftModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum FeedDraftModelMapper_Factory implements Factory<FeedDraftModelMapper> {
  INSTANCE;

  @Override public FeedDraftModelMapper get() {
    return new FeedDraftModelMapper();
  }

  public static Factory<FeedDraftModelMapper> create() {
    return INSTANCE;
  }
}
