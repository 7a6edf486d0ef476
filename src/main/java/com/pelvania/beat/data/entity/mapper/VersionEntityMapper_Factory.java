/*
 * Dagger factory held as one enum constant; get builds a new VersionEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum VersionEntityMapper_Factory implements Factory<VersionEntityMapper> {
  INSTANCE;

  @Override
  public VersionEntityMapper get() {
    return new VersionEntityMapper();
  }

  public static Factory<VersionEntityMapper> create() {
    return INSTANCE;
  }
}
