/*
 * Dagger factory held as one enum constant; get builds a new AccountEntityMapper on every call,
 * and create returns that constant.
 */
package com.pelvania.beat.data.entity.mapper;

import dagger.internal.Factory;

public enum AccountEntityMapper_Factory implements Factory<AccountEntityMapper> {
  INSTANCE;

  @Override
  public AccountEntityMapper get() {
    return new AccountEntityMapper();
  }

  public static Factory<AccountEntityMapper> create() {
    return INSTANCE;
  }
}
