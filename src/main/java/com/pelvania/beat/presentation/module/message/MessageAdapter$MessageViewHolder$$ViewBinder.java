/*
 * Binds MessageViewHolder's five view fields to the row's views by id through ButterKnife's Finder
 * and returns an Unbinder that clears them again. findRequiredView fails, naming the field, when
 * an id is absent from the row, and castView fails when the view has another type. Any layout used
 * for these holders must therefore contain all five ids with matching widget types. The Unbinder
 * can be used once: unbind nulls the fields and drops its target, and a second call throws
 * IllegalStateException.
 */
package com.pelvania.beat.presentation.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

public class MessageAdapter$MessageViewHolder$$ViewBinder<T extends MessageAdapter.MessageViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the same target whose fields are assigned below.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar'");
    target.vAccountAvatar = (RoundedImageView) finder.castView(view, R.id.account_avatar, "field 'vAccountAvatar'");
    view = (View) finder.findRequiredView(source, R.id.account_nickname, "field 'vAccountNickname'");
    target.vAccountNickname = (TextView) finder.castView(view, R.id.account_nickname, "field 'vAccountNickname'");
    view = (View) finder.findRequiredView(source, R.id.message_title, "field 'vMessageTitle'");
    target.vMessageTitle = (TextView) finder.castView(view, R.id.message_title, "field 'vMessageTitle'");
    view = (View) finder.findRequiredView(source, R.id.publish_time, "field 'vMessageTime'");
    target.vMessageTime = (TextView) finder.castView(view, R.id.publish_time, "field 'vMessageTime'");
    view = (View) finder.findRequiredView(source, R.id.video_thumbnail, "field 'vVideoThumbnail'");
    target.vVideoThumbnail = (ImageView) finder.castView(view, R.id.video_thumbnail, "field 'vVideoThumbnail'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(final T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MessageAdapter.MessageViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(final T target) {
      this.target = target;
    }

    /**
     * Resets every field bound above so the holder keeps no reference to its views.
     */
    protected void clearViews(final T target) {
      target.vAccountAvatar = null;
      target.vAccountNickname = null;
      target.vMessageTitle = null;
      target.vMessageTime = null;
      target.vVideoThumbnail = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
