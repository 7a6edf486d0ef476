package com.pelvania.beat.presentation.di2;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@Module
public class ActivityModule {
  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns the Activity given to the constructor, the same instance on every call.
   */
  @Provides
  Activity provideActivity() {
    return this.activity;
  }
}
