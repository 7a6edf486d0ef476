package com.pelvania.beat.presentation.module.core;

import dagger.internal.Factory;

/**
 * UIThread takes no dependencies, so one stateless enum constant can serve as the factory.
 * get() still builds a new instance on every call.
 */
public enum UIThread_Factory implements Factory<UIThread> {
  INSTANCE;

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}
