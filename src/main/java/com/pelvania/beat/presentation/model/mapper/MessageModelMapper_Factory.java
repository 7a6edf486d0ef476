/*
 * Supplies MessageModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum MessageModelMapper_Factory implements Factory<MessageModelMapper> {
  INSTANCE;

  @Override public MessageModelMapper get() {
    return new MessageModelMapper();
  }

  public static Factory<MessageModelMapper> create() {
    return INSTANCE;
  }
}
