/*
 * Wires the three reminder rows of a HomeMessageTipView. Each required view is found by id, cast
 * into its field, and given a debouncing click listener that calls the matching tip method. bind
 * returns an unbinder holding the same three views; its unbind clears listeners and fields, and a
 * second unbind throws IllegalStateException.
 */
package com.pelvania.beat.presentation.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.reminder.ReminderItemView;

public final class HomeMessageTipView$$ViewBinder<T extends HomeMessageTipView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBindingUnbinder<T> unbinder = new ViewBindingUnbinder<>(target);
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.reminder_like, "field 'vReminderLike' and method 'messageLike'");
    target.vReminderLike = finder.castView(view, R.id.reminder_like, "field 'vReminderLike'");
    // The raw view is stored so unbind can remove its listener while it also nulls the target
    // field.
    unbinder.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.messageLike();
      }
    });
    view = finder.findRequiredView(source, R.id.reminder_comment, "field 'vReminderComment' and method 'messageComment'");
    target.vReminderComment = finder.castView(view, R.id.reminder_comment, "field 'vReminderComment'");
    unbinder.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.messageComment();
      }
    });
    view = finder.findRequiredView(source, R.id.reminder_system, "field 'vReminderSystem' and method 'messageSystem'");
    target.vReminderSystem = finder.castView(view, R.id.reminder_system, "field 'vReminderSystem'");
    unbinder.systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.messageSystem();
      }
    });
    return unbinder;
  }

  protected static final class ViewBindingUnbinder<T extends HomeMessageTipView> implements Unbinder {
    private T target;

    View likeView;

    View commentView;

    View systemView;

    protected ViewBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: unbind nulls it last, so a repeated call is detected
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      likeView.setOnClickListener(null);
      target.vReminderLike = null;
      commentView.setOnClickListener(null);
      target.vReminderComment = null;
      systemView.setOnClickListener(null);
      target.vReminderSystem = null;

      target = null;
    }
  }
}
