/*
 * Binds ReminderItemView's three view fields by id and returns an unbinder that clears them. Each
 * lookup goes through findRequiredView and castView, and the string names the field in the error
 * raised when the view is missing or has the wrong type.
 */
package com.pelvania.beat.presentation.module.reminder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class ReminderItemView$$ViewBinder<T extends ReminderItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ReminderItemViewUnbinder<T> unbinder = new ReminderItemViewUnbinder<>(target);
    target.vIcon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'vIcon'"), R.id.icon, "field 'vIcon'");
    target.vTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'vTitle'"), R.id.title, "field 'vTitle'");
    target.vIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'vIndicator'"), R.id.indicator, "field 'vIndicator'");
    return unbinder;
  }

  /** Clears the views bound by this binder. */
  protected static final class ReminderItemViewUnbinder<T extends ReminderItemView> implements Unbinder {
    private T target;

    protected ReminderItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because the first call sets target to null and makes
      // the unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vIcon = null;
      target.vTitle = null;
      target.vIndicator = null;

      target = null;
    }
  }
}
