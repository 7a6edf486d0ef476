package com.pelvania.beat.presentation.module.feed.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.module.base.BaseFragment;
import com.pelvania.beat.presentation.module.base.SimpleActivity;

/**
 * Display the feed editing UI.
 *
 */
public final class FeedEditActivity extends SimpleActivity implements ValueSupplier {
  
  FeedEditComponent component;

  /**
   * Instantiate a intent for starting activity.
   *
   * @param context the parent context
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, FeedEditActivity.class);
    
  }

  @Override
  protected BaseFragment createComponent() {
    FeedEditFragment editFragment = new FeedEditFragment();
    // When started through createIntent, neither extra is present, so the draft is null and the
    // origin falls back to 32. Both are copied under the same keys into the fragment arguments
    // that the presenter restores from.
    FeedDraftModel draft =
        getIntent().getParcelableExtra("feed_draft");
    int origin = getIntent()
        .getIntExtra("feed_draft_origin", 32);
    Bundle args = new Bundle();
    args.putParcelable("feed_draft", draft);
    args.putInt("feed_draft_origin", origin);
    editFragment.setArguments(args);
    return editFragment;
    
  }

  @Override
  protected void initViews() {
    // get returns null until this has run.
    component = FeedEditComponentImpl.builder()
        .appComponent(getAppComponent())
        .build();
    
  }

  @Override
  protected boolean shouldShowToolbar() {
    return false;  
  }

  @Override
  public Object get() {
    return getComponent();  
  }

  /**
   * Returns the component for dependency injection.
   *
   * @return the component in this layer
   */
  public FeedEditComponent getComponent() {
    return component;  
  }
}
