/*
 * Hosts FeedBackFragment without a toolbar and builds the feedback DI component in initViews. It
 * exposes that component through get so the fragment can fetch it and inject itself. createIntent
 * gives callers an Intent that starts this screen.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;

public final class FeedBackActivity extends SimpleActivity implements ValueSupplier {
  public static Intent createIntent(Context context) {
    return new Intent(context, FeedBackActivity.class);
  }

  FeedBackComponent component;

  @Override
  protected boolean shouldShowToolbar() {
    return false;
  }

  @Override
  public Object get() {
    // Returns null until initViews has built the component.
    return getComponent();
  }

  @Override
  protected void initViews() {
    component = DaggerFeedBackComponent.builder()
        .appComponent(getAppComponent())
        .build();
  }

  @Override
  protected BaseFragment createComponent() {
    return new FeedBackFragment();
  }

  public FeedBackComponent getComponent() {
    return component;
  }
}
