/*
 * Supplies VersionModelMapper through the single INSTANCE constant, which create() returns; each
 * get() builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum VersionModelMapper_Factory implements Factory<VersionModelMapper> {
  INSTANCE;

  @Override public VersionModelMapper get() {
    return new VersionModelMapper();
  }

  public static Factory<VersionModelMapper> create() {
    return INSTANCE;
  }
}
