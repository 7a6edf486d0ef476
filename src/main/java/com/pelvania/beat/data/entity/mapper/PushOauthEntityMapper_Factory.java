/*
 * Dagger factory held as one enum constant; get builds a new PushOauthEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum PushOauthEntityMapper_Factory implements Factory<PushOauthEntityMapper> {
  INSTANCE;

  @Override
  public PushOauthEntityMapper get() {
    return new PushOauthEntityMapper();
  }

  public static Factory<PushOauthEntityMapper> create() {
    return INSTANCE;
  }
}
