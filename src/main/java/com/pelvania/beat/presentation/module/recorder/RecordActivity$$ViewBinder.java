/*
 * Butter Knife view binder for the fields RecordActivity marks with @BindView. bind looks up each
 * view by id in the source, casts it to the matching field's type and assigns it. It then returns
 * an unbinder that clears the same fields again.
 */
package com.pelvania.beat.presentation.module.recorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class RecordActivity$$ViewBinder<T extends RecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = new ActivityUnbinder<T>(target);
    View view;
    // findRequiredView fails when the id is absent instead of leaving the field null; the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.record_view, "field 'vRecordView'");
    // castView converts to the field's declared type, such as RecordView or TimelineTimeLayout,
    // and reports a mismatch using the same id and field text.
    target.vRecordView = finder.castView(view, R.id.record_view, "field 'vRecordView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'vCancelButton'");
    target.vCancelButton = finder.castView(view, R.id.cancel, "field 'vCancelButton'");
    view = finder.findRequiredView(source, R.id.switch_light, "field 'vSwitchLight'");
    target.vSwitchLight = finder.castView(view, R.id.switch_light, "field 'vSwitchLight'");
    view = finder.findRequiredView(source, R.id.switch_beauty, "field 'vSwitchBeauty'");
    target.vSwitchBeauty = finder.castView(view, R.id.switch_beauty, "field 'vSwitchBeauty'");
    view = finder.findRequiredView(source, R.id.change_camera, "field 'vChangeCamera'");
    target.vChangeCamera = finder.castView(view, R.id.change_camera, "field 'vChangeCamera'");
    view = finder.findRequiredView(source, R.id.start, "field 'vStart'");
    target.vStart = finder.castView(view, R.id.start, "field 'vStart'");
    view = finder.findRequiredView(source, R.id.stop_record, "field 'vStop'");
    target.vStop = finder.castView(view, R.id.stop_record, "field 'vStop'");
    view = finder.findRequiredView(source, R.id.delete, "field 'vDelete'");
    target.vDelete = finder.castView(view, R.id.delete, "field 'vDelete'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'vTimeLayout'");
    target.vTimeLayout = finder.castView(view, R.id.time_layout, "field 'vTimeLayout'");
    // vToolBar is declared as a plain View, so the lookup is assigned without a cast.
    view = finder.findRequiredView(source, R.id.recorder_top, "field 'vToolBar'");
    target.vToolBar = view;
    return unbinder;
  }

  /**
   * Keeps the activity only until unbind, then drops the reference so this object no longer holds
   * the activity or its views.
   */
  protected static final class ActivityUnbinder<T extends RecordActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Every field set in bind is cleared here, so a new binding needs a line in both methods.
      target.vRecordView = null;
      target.vCancelButton = null;
      target.vSwitchLight = null;
      target.vSwitchBeauty = null;
      target.vChangeCamera = null;
      target.vStart = null;
      target.vStop = null;
      target.vDelete = null;
      target.vTimeLayout = null;
      target.vToolBar = null;
      target = null;
    }
  }
}
