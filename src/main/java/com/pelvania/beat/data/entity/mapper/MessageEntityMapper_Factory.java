/*
 * Dagger factory held as one enum constant; get builds a new MessageEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum MessageEntityMapper_Factory implements Factory<MessageEntityMapper> {
  INSTANCE;

  @Override
  public MessageEntityMapper get() {
    return new MessageEntityMapper();
  }

  public static Factory<MessageEntityMapper> create() {
    return INSTANCE;
  }
}
