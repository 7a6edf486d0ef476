/*
 * Wires a FeedEditFragment to its inflated layout. Each required view is found by id and stored in
 * the fragment's field. Debounced click listeners are attached that call the save, delete, next
 * and close handlers. The returned unbinder keeps every clickable view, so unbind can remove those
 * listeners and clear the fragment's fields.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class FeedEditFragment$$ViewBinder<T extends FeedEditFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    FeedEditUnbinder unbinder = new FeedEditUnbinder<>(target);

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.video_view, "field 'vVideoView'");
    target.vVideoView = finder.castView(view, R.id.video_view, "field 'vVideoView'");
    view = finder.findRequiredView(source, R.id.week_play_list, "field 'vThemeList'");
    target.vThemeList = finder.castView(view, R.id.week_play_list, "field 'vThemeList'");
    view = finder.findRequiredView(source, R.id.save, "field 'vSave' and method 'saveFeedDraft'");
    target.vSave = finder.castView(view, R.id.save, "field 'vSave'");
    // The view is also kept in the unbinder because unbind removes listeners through these
    // references rather than through the fragment's fields.
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveFeedDraft();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'vDelete' and method 'deleteFeedDraft'");
    target.vDelete = finder.castView(view, R.id.delete, "field 'vDelete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFeedDraft();
      }
    });
    view = finder.findRequiredView(source, R.id.right_iv, "field 'vNext' and method 'complete'");
    target.vNext = finder.castView(view, R.id.right_iv, "field 'vNext'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    // left_iv has no field on the fragment, so only its click listener is bound, and closeView in
    // the unbinder is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    return unbinder;
  }

  protected static final class FeedEditUnbinder<T extends FeedEditFragment>
      implements Unbinder {
    private T target;

    View saveView;
    View deleteView;
    View nextView;
    View closeView;

    protected FeedEditUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null at the end of a successful unbind, a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vVideoView = null;
      target.vThemeList = null;
      // Each listener is removed through the unbinder's stored view before the matching fragment
      // field is set to null.
      saveView.setOnClickListener(null);
      target.vSave = null;
      deleteView.setOnClickListener(null);
      target.vDelete = null;
      nextView.setOnClickListener(null);
      target.vNext = null;
      closeView.setOnClickListener(null);

      // A null target marks the bindings as cleared for the check at the top of unbind.
      target = null;
    }
  }
}
