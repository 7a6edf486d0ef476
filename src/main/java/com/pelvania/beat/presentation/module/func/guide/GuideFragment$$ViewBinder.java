/*
 * Binds GuideFragment's viewPager and circleIndicator fields to the views with ids viewpager and
 * indicator found in the given source, and returns an unbinder that later clears them. Both
 * lookups go through findRequiredView and castView, which receive the field description used when
 * a view is missing or of the wrong type.
 */
package com.pelvania.beat.presentation.module.func.guide;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.widget.indicator.CircleIndicator;
import com.pelvania.support.widget.parallaxviewpager.ParallaxViewPager;

public final class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first and holds the target, so it can clear exactly the fields bound
    // below.
    ViewUnbinder<T> unbinder = new ViewUnbinder<>(target);
    target.viewPager = finder.castView(finder.findRequiredView(source,
        R.id.viewpager, "field 'viewPager'"), R.id.viewpager,
        "field 'viewPager'");
    target.circleIndicator = finder.castView(finder.findRequiredView(source,
        R.id.indicator, "field 'circleIndicator'"), R.id.indicator,
        "field 'circleIndicator'");
    return unbinder;
  }

  protected static final class ViewUnbinder<T extends GuideFragment> implements Unbinder {

    private T fragment;

    protected ViewUnbinder(T fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void unbind() {
      // unbind works once: it nulls its fragment reference after clearing the fields, so a second
      // call hits this check and throws.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      fragment.viewPager = null;
      fragment.circleIndicator = null;
      fragment = null;
    }
  }
}
