/*
 * Finds the two views of a child comment row by id and stores them in the holder's fields. It
 * fails with the field name if either view is missing, and returns an Unbinder that clears both
 * fields.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

public final class CommentAdapter$ChildCommentViewHolder$$ViewBinder<T extends CommentAdapter.ChildCommentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = new ChildCommentViewHolder$$Unbinder<T>(target);
    // findRequiredView throws when the id is absent, and castView converts the view to the field's
    // declared type.
    target.vReplyCommentContent = finder.castView(finder.findRequiredView(source, R.id.replay_comment_content, "field 'vReplyCommentContent'"), R.id.replay_comment_content, "field 'vReplyCommentContent'");
    target.vLoadMoreComment = finder.castView(finder.findRequiredView(source, R.id.load_more_comment, "field 'vLoadMoreComment'"), R.id.load_more_comment, "field 'vLoadMoreComment'");
    return unbinder;
  }

  protected static final class ChildCommentViewHolder$$Unbinder<T extends CommentAdapter.ChildCommentViewHolder> implements Unbinder {
    private T target;

    protected ChildCommentViewHolder$$Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.vReplyCommentContent = null;
      target.vLoadMoreComment = null;

      this.target = null;
    }
  }
}
