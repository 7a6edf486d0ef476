/*
 * Dagger factory held as one enum constant; get builds a new CommentEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum CommentEntityMapper_Factory implements Factory<CommentEntityMapper> {
  INSTANCE;

  @Override
  public CommentEntityMapper get() {
    return new CommentEntityMapper();
  }

  public static Factory<CommentEntityMapper> create() {
    return INSTANCE;
  }
}
