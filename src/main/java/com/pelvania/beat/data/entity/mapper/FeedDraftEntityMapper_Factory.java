/*
 * Dagger factory held as one enum constant; get builds a new FeedDraftEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum FeedDraftEntityMapper_Factory implements Factory<FeedDraftEntityMapper> {
  INSTANCE;

  @Override
  public FeedDraftEntityMapper get() {
    return new FeedDraftEntityMapper();
  }

  public static Factory<FeedDraftEntityMapper> create() {
    return INSTANCE;
  }
}
