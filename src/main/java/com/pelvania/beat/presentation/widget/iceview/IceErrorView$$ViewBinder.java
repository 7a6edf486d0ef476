/*
 * Binds IceErrorView's three annotated fields. bind looks up each required view by id in the
 * source, casts it into the matching target field, and returns an unbinder that later clears the
 * same fields. findRequiredView fails with the given field description when the id is missing from
 * the layout.
 */
package com.pelvania.beat.presentation.widget.iceview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class IceErrorView$$ViewBinder<T extends com.pelvania.beat.presentation.widget.iceview.IceErrorView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first and holds the target, so the returned unbinder can clear exactly these fields.
    ViewUnbinder<T> unbinder = new ViewUnbinder<>(target);
    View view;
    view = finder.findRequiredView(source, R.id.ice_btn, "field 'vActionBtn'");
    target.vActionBtn = finder.castView(view, R.id.ice_btn, "field 'vActionBtn'");
    view = finder.findRequiredView(source, R.id.ice_des, "field 'vIceDes'");
    target.vIceDes = finder.castView(view, R.id.ice_des, "field 'vIceDes'");
    view = finder.findRequiredView(source, R.id.ice_icon, "field 'vIceIcon'");
    target.vIceIcon = finder.castView(view, R.id.ice_icon, "field 'vIceIcon'");
    return unbinder;
  }

  protected static final class ViewUnbinder<T extends com.pelvania.beat.presentation.widget.iceview.IceErrorView> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vActionBtn = null;
      target.vIceDes = null;
      target.vIceIcon = null;

      // Dropping the reference marks these bindings as cleared.
      this.target = null;
    }
  }
}
