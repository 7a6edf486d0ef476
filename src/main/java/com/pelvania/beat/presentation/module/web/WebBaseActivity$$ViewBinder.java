/*
 * Connects a WebBaseActivity's two view fields to the web view and toolbar in its inflated layout,
 * and clears them again. bind looks each view up by id as a required view, casts it to the field's
 * type and stores it on the target. It then returns an unbinder that holds the target until unbind
 * nulls both fields. A second unbind call throws, because the stored target is already cleared.
 */
package com.pelvania.beat.presentation.module.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.toolbar.SecondaryToolbar;
import com.pelvania.jsbridge.BridgeWebView;

public class WebBaseActivity$$ViewBinder<T extends WebBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the same target whose fields are
    // assigned below.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.web_view, "field 'vWebView'");
    target.vWebView = finder.castView(view, R.id.web_view, "field 'vWebView'");
    view = finder.findRequiredView(source, R.id.self_tool_bar, "field 'vSecondaryToolbar'");
    target.vSecondaryToolbar = finder.castView(view, R.id.self_tool_bar, "field 'vSecondaryToolbar'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends WebBaseActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Protected so that a subclass binder can clear additional fields after these.
     */
    protected void unbindViews(T target) {
      target.vWebView = null;

      target.vSecondaryToolbar = null;
    }

    @Override
    public final void unbind() {
      // The null target marks bindings already cleared, so unbinding twice is rejected rather than
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
