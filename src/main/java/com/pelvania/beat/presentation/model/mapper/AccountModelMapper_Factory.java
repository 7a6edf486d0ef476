/*
 * Supplies AccountModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum AccountModelMapper_Factory implements Factory<AccountModelMapper> {
  INSTANCE;

  @Override public AccountModelMapper get() {
    return new AccountModelMapper();
  }

  public static Factory<AccountModelMapper> create() {
    return INSTANCE;
  }
}
