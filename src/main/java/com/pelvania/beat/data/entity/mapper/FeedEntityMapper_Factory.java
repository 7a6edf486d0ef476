/*
 * Dagger factory held as one enum constant; get builds a new FeedEntityMapper each call; create
 * returns it.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum FeedEntityMapper_Factory implements Factory<FeedEntityMapper> {
  INSTANCE;

  @Override
  public FeedEntityMapper get() {
    return new FeedEntityMapper();
  }

  public static Factory<FeedEntityMapper> create() {
    return INSTANCE;
  }
}
