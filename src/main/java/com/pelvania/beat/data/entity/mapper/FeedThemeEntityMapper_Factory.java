/*
 * Dagger factory held as one enum constant; get builds a new FeedThemeEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum FeedThemeEntityMapper_Factory implements Factory<FeedThemeEntityMapper> {
  INSTANCE;

  @Override
  public FeedThemeEntityMapper get() {
    return new FeedThemeEntityMapper();
  }

  public static Factory<FeedThemeEntityMapper> create() {
    return INSTANCE;
  }
}
