/*
 * Binds FeedBackFragment to its layout. The text field and the counter are looked up by id into
 * the fragment's fields. The left and right buttons are wired to back and sendFeedback through
 * debouncing click listeners. The returned unbinder keeps the target and both buttons, so that
 * unbind can null the fields and remove the listeners.
 */
package com.pelvania.beat.presentation.module.func.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ViewBinder<T> {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = new ViewUnbinder<>(target);

    View view;
    // findRequiredView throws if the id is missing from the source; the description string names
    // the member in that error.
    view = finder.findRequiredView(source, R.id.feed_back_et, "field 'vFeedBack'");
    target.vFeedBack = finder.castView(view, R.id.feed_back_et, "field 'vFeedBack'");
    view = finder.findRequiredView(source, R.id.word_limit, "field 'vWordLimit'");
    target.vWordLimit = finder.castView(view, R.id.word_limit, "field 'vWordLimit'");
    unbinder.leftButton = finder.findRequiredView(source, R.id.left_iv, "method 'back'");
    // The debouncing listener ignores clicks that follow too quickly, so a fast double tap runs
    // the action only once.
    unbinder.leftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    unbinder.rightButton = finder.findRequiredView(source, R.id.right_iv, "method 'sendFeedback'");
    unbinder.rightButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendFeedback();
      }
    });
    return unbinder;
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  protected static final class ViewUnbinder<T extends FeedBackFragment> implements Unbinder {
    private T target;

    View leftButton;
    View rightButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first unbind clears target at its end.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.vFeedBack = null;
      this.target.vWordLimit = null;

      // Clearing the listeners drops the anonymous listeners that reference the fragment.
      this.leftButton.setOnClickListener(null);
      this.rightButton.setOnClickListener(null);

      this.target = null;
    }
  }
}
