/*
 * Finds the avatar, nickname, content and date views of a top-level comment row and stores them in
 * the holder's fields. A missing id stops binding with that field's name in the message. The
 * returned Unbinder sets all four fields back to null.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class CommentAdapter$ParentCommentViewHolder$$ViewBinder<T extends CommentAdapter.ParentCommentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = new ParentCommentViewHolder$$Unbinder<T>(target);
    // Each view is looked up as required and then cast to the field's type, so a layout without
    // the id fails here rather than at first use.
    target.vAccountAvatar = finder.castView(finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar'"), R.id.account_avatar, "field 'vAccountAvatar'");
    target.vAccountNickname = finder.castView(finder.findRequiredView(source, R.id.account_nickname, "field 'vAccountNickname'"), R.id.account_nickname, "field 'vAccountNickname'");
    target.vCommentContent = finder.castView(finder.findRequiredView(source, R.id.comment_content, "field 'vCommentContent'"), R.id.comment_content, "field 'vCommentContent'");
    target.vCommentTime = finder.castView(finder.findRequiredView(source, R.id.comment_date, "field 'vCommentTime'"), R.id.comment_date, "field 'vCommentTime'");
    return unbinder;
  }

  protected static final class ParentCommentViewHolder$$Unbinder<T extends CommentAdapter.ParentCommentViewHolder> implements Unbinder {
    private T target;

    protected ParentCommentViewHolder$$Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind may run only once per bind, because target is set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vAccountAvatar = null;
      target.vAccountNickname = null;
      target.vCommentContent = null;
      target.vCommentTime = null;

      this.target = null;
    }
  }
}
