/*
 * Supplies FeedThemeModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum FeedThemeModelMapper_Factory implements Factory<FeedThemeModelMapper> {
  INSTANCE;

  @Override public FeedThemeModelMapper get() {
    return new FeedThemeModelMapper();
  }

  public static Factory<FeedThemeModelMapper> create() {
    return INSTANCE;
  }
}
