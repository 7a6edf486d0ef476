package com.pelvania.beat.presentation.module.func.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;
import com.pelvania.support.widget.swipbackhelper.SwipeBackHelper;

/**
 * Hosts GuideFragment and exposes the guide component through get, which returns null
 * until initViews has built it.
 */
public final class GuideActivity extends SimpleActivity implements ValueSupplier<GuideComponent> {
  private GuideComponent component;

  public static Intent newIntent(Context context) {
    return new Intent(context, GuideActivity.class);
  }

  @Override public GuideComponent get() {
    return component;
  }

  @Override protected boolean shouldShowToolbar() {
    return false;
  }

  @Override protected void initViews() {
    // build() throws IllegalStateException unless the app component is set first.
    component = GuideComponentImpl.builder()
        .setAppComponent(getAppComponent())
        .build();
  }

  @Override protected BaseFragment createComponent() {
    return new GuideFragment();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The guide pages must not be dismissed by a swipe gesture
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
  }
}
