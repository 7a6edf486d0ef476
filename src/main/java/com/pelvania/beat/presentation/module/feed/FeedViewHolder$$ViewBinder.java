/*
 * Connects a FeedViewHolder to its item layout. bindViews looks up each required view by id, casts
 * it into the holder's matching field, and attaches debounced click listeners that call the
 * holder's handler methods. The returned FeedViewHolderBindings keeps the views that received
 * listeners, so unbind can null the holder's fields and detach those listeners. bind only
 * delegates to bindViews, and each binding can be unbound once.
 */
package com.pelvania.beat.presentation.module.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvania.beat.R;

/**
 * The type bound lets this class write the holder's view fields and call its click handlers
 * directly.
 */
public final class FeedViewHolder$$ViewBinder<T extends FeedViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // This is created before any lookup so that each clickable view can be recorded as soon as it
    // is found.
    FeedViewHolderBindings unbinder = new FeedViewHolderBindings<>(target);

    View view;
    // findRequiredView fails when source has no view with this id; the description string only
    // labels that failure.
    view = finder.findRequiredView(source, R.id.lager_ideo_container, "field 'vVideoContainerView'");
    target.vVideoContainerView = finder.castView(view, R.id.lager_ideo_container, "field 'vVideoContainerView'");
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'vAccountAvatar' and method 'accountDetail'");
    target.vAccountAvatar = finder.castView(view, R.id.account_avatar, "field 'vAccountAvatar'");
    // This is kept here because unbind nulls the holder's field before it removes the listener, so
    // the holder field cannot be used for that.
    unbinder.avatarView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the avatar
    // calls accountDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_like_cb, "field 'vFeedLikeStatus' and method 'feedLike'");
    target.vFeedLikeStatus = finder.castView(view, R.id.feed_like_cb, "field 'vFeedLikeStatus'");
    unbinder.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedLike();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_title, "field 'vFeedTitle'");
    target.vFeedTitle = finder.castView(view, R.id.feed_title, "field 'vFeedTitle'");
    view = finder.findRequiredView(source, R.id.feed_sub_title, "field 'vFeedSubTitle'");
    target.vFeedSubTitle = finder.castView(view, R.id.feed_sub_title, "field 'vFeedSubTitle'");
    view = finder.findRequiredView(source, R.id.feed_like_tv, "field 'vFeedLike'");
    target.vFeedLike = finder.castView(view, R.id.feed_like_tv, "field 'vFeedLike'");
    view = finder.findRequiredView(source, R.id.feed_comment_tv, "field 'vFeedComment'");
    target.vFeedComment = finder.castView(view, R.id.feed_comment_tv, "field 'vFeedComment'");
    view = finder.findRequiredView(source, R.id.feed_share_iv, "field 'vShare' and method 'feedShare'");
    target.vShare = finder.castView(view, R.id.feed_share_iv, "field 'vShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedShare();
      }
    });
    // share_tip is stored as a plain View with no cast. Both it and feed_share_iv call feedShare,
    // so tapping the tip acts like tapping the share icon.
    view = finder.findRequiredView(source, R.id.share_tip, "field 'vShareTip' and method 'feedShare'");
    target.vShareTip = view;
    unbinder.shareTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedShare();
      }
    });
    // The comment and more icons have no holder field; only their views are recorded, so unbind
    // can clear their listeners.
    view = finder.findRequiredView(source, R.id.feed_comment_iv, "method 'feedComment'");
    unbinder.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedComment();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_more_iv, "method 'feedMore'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedMore();
      }
    });

    return unbinder;
  }

  /**
   * Holds the target holder plus every view that had a listener attached, in the order bindViews
   * found them.
   */
  protected static final class FeedViewHolderBindings<T extends FeedViewHolder> implements Unbinder {
    private T target;

    View avatarView;
    View likeView;
    View shareView;
    View shareTipView;
    View commentView;
    View moreView;

    protected FeedViewHolderBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already cleared and throws instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the holder from keeping references to this layout's views.
      target.vVideoContainerView = null;
      target.vAccountAvatar = null;
      target.vFeedLikeStatus = null;
      target.vFeedTitle = null;
      target.vFeedSubTitle = null;
      target.vFeedLike = null;
      target.vFeedComment = null;
      target.vShare = null;
      target.vShareTip = null;

      avatarView.setOnClickListener(null);
      likeView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      shareTipView.setOnClickListener(null);
      commentView.setOnClickListener(null);
      moreView.setOnClickListener(null);

      // target is cleared last so that the guard above rejects any later call.
      target = null;
    }
  }
}
