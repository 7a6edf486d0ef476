/*
 * Connects a PublishFeedErrorViewHolder to its layout. It casts five views into the holder's
 * fields and attaches a debounced listener on retry_icon that calls retryPublish. The returned
 * PublishFeedErrorBindings keeps the retry view, so unbind can clear the fields and detach that
 * listener; a second unbind throws.
 */
package com.pelvania.beat.presentation.module.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class PublishFeedErrorViewHolder$$ViewBinder<T extends PublishFeedErrorViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PublishFeedErrorBindings unbinder = new PublishFeedErrorBindings<>(target);

    View view;
    view = finder.findRequiredView(source, R.id.lager_ideo_container, "field 'vVideoContainerView'");
    // castView casts to the field's declared type, which is SquareFrameLayout in this holder.
    target.vVideoContainerView = finder.castView(view, R.id.lager_ideo_container, "field 'vVideoContainerView'");
    view = finder.findRequiredView(source, R.id.video_cover, "field 'vVideoThumbnail'");
    target.vVideoThumbnail = finder.castView(view, R.id.video_cover, "field 'vVideoThumbnail'");
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar'");
    target.vAccountAvatar = finder.castView(view, R.id.account_avatar, "field 'vAccountAvatar'");
    view = finder.findRequiredView(source, R.id.feed_title, "field 'vFeedTitle'");
    target.vFeedTitle = finder.castView(view, R.id.feed_title, "field 'vFeedTitle'");
    view = finder.findRequiredView(source, R.id.feed_sub_title, "field 'vFeedSubTitle'");
    target.vFeedSubTitle = finder.castView(view, R.id.feed_sub_title, "field 'vFeedSubTitle'");
    // The retry icon has no holder field; only its view is kept, so unbind can remove the
    // listener.
    view = finder.findRequiredView(source, R.id.retry_icon, "method 'retryPublish'");
    unbinder.retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryPublish();
      }
    });

    return unbinder;
  }

  protected static final class PublishFeedErrorBindings<T extends PublishFeedErrorViewHolder> implements Unbinder {
    private T target;

    View retryView;

    protected PublishFeedErrorBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null at the end of unbind, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vVideoContainerView = null;
      target.vVideoThumbnail = null;
      target.vAccountAvatar = null;
      target.vFeedTitle = null;
      target.vFeedSubTitle = null;

      retryView.setOnClickListener(null);

      target = null;
    }
  }
}
