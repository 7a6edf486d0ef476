/*
 * Binds and releases SimpleActivity's toolbar view. bindViews looks up the view with id
 * self_tool_bar in the source and assigns it to vToolbar. The returned unbinder sets vToolbar back
 * to null on unbind.
 */
package com.pelvania.beat.presentation.module.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public class SimpleActivity$$ViewBinder<T extends SimpleActivity> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // The lookup is required: if the layout has no self_tool_bar view, binding fails here instead
    // of leaving vToolbar null.
    view = finder.findRequiredView(source, R.id.self_tool_bar, "field 'vToolbar'");
    target.vToolbar = finder.castView(view, R.id.self_tool_bar, "field 'vToolbar'");
    return innerUnbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final Object target, Object source) {
    // The unchecked cast is the entry point that bind uses; the target must be a SimpleActivity.
    return bindViews(finder, (T) target, source);
  }

  protected static class ViewBinderUnbinder<T extends SimpleActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.vToolbar = null;
    }

    /**
     * An unbinder works only once: the first call clears the field and drops its reference, and a
     * second call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
