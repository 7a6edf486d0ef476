/*
 * Binds the five view fields of a MessageFragment from its inflated layout and returns an unbinder
 * that clears them again. bind looks up each required id, casts the view to the field's type and
 * assigns it, while the unbinder holds the target until unbind is called once.
 */
package com.pelvania.beat.presentation.module.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public class MessageFragment$$ViewBinder<T extends com.pelvania.beat.presentation.module.message.MessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups; if a required id is missing, findRequiredView throws with the
    // field description and no unbinder is returned.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.vPtrView = finder.castView((View) finder.findRequiredView(source, R.id.ptr_view, "field 'vPtrView'"), R.id.ptr_view, "field 'vPtrView'");
    target.vViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.view_container, "field 'vViewContainer'"), R.id.view_container, "field 'vViewContainer'");
    target.vMessageList = finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'vMessageList'"), R.id.comment_list, "field 'vMessageList'");
    target.vIceErrorView = finder.castView((View) finder.findRequiredView(source, R.id.ice_error_view, "field 'vIceErrorView'"), R.id.ice_error_view, "field 'vIceErrorView'");
    target.vIceEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.ice_empty_view, "field 'vIceEmptyView'"), R.id.ice_empty_view, "field 'vIceEmptyView'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder type.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends com.pelvania.beat.presentation.module.message.MessageFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.vPtrView = null;
      target.vViewContainer = null;
      target.vMessageList = null;
      target.vIceErrorView = null;
      target.vIceEmptyView = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
