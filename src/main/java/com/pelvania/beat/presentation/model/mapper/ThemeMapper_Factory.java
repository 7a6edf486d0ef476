/*
 * Supplies ThemeMapper through the single INSTANCE constant, which create() returns; each get()
 * builds a new mapper.
 */
package com.pelvania.beat.presentation.model.mapper;

import dagger.internal.Factory;

public enum ThemeMapper_Factory implements Factory<ThemeMapper> {
  INSTANCE;

  @Override public ThemeMapper get() {
    return new ThemeMapper();
  }

  public static Factory<ThemeMapper> create() {
    return INSTANCE;
  }
}
