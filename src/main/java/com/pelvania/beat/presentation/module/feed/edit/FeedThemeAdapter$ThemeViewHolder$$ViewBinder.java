/*
 * Looks up the four views of a theme row by id and assigns them to a ThemeViewHolder. It returns
 * an unbinder that clears them again.
 */
package com.pelvania.beat.presentation.module.feed.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public class FeedThemeAdapter$ThemeViewHolder$$ViewBinder<T extends FeedThemeAdapter.ThemeViewHolder> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails if the id is absent from source; the string names the field in
   * that failure message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ThemeViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.theme_icon, "field 'vPlatIcon'");
    target.vPlatIcon = finder.<ImageView>castView(view, R.id.theme_icon, "field 'vPlatIcon'");
    view = finder.findRequiredView(source, R.id.theme_icon_cover, "field 'vPlayIconCover'");
    target.vPlayIconCover = finder.<ImageView>castView(view, R.id.theme_icon_cover, "field 'vPlayIconCover'");
    view = finder.findRequiredView(source, R.id.theme_title, "field 'vPlayTitle'");
    target.vPlayTitle = finder.<TextView>castView(view, R.id.theme_title, "field 'vPlayTitle'");
    // vIndicator is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.theme_indicator, "field 'vIndicator'");
    target.vIndicator = view;
    return unbinder;
  }

  /**
   * Overridable hook for supplying a different unbinder.
   */
  protected ThemeViewHolderUnbinder<T> createUnbinder(T target) {
    return new ThemeViewHolderUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. After that the target is null, which is how a repeated unbind
   * is detected.
   */
  protected static class ThemeViewHolderUnbinder<T extends FeedThemeAdapter.ThemeViewHolder> implements Unbinder {
    private T target;

    protected ThemeViewHolderUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.vPlatIcon = null;
      target.vPlayIconCover = null;
      target.vPlayTitle = null;
      target.vIndicator = null;
    }

    @Override public final void unbind() {
      // A second unbind throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
