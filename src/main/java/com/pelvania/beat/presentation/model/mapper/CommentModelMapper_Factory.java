/*
 * Supplies CommentModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum CommentModelMapper_Factory implements Factory<CommentModelMapper> {
  INSTANCE;

  @Override public CommentModelMapper get() {
    return new CommentModelMapper();
  }

  public static Factory<CommentModelMapper> create() {
    return INSTANCE;
  }
}
