/*
 * Shows a feed entry whose publishing failed. bindFeed stores the listener, model and position,
 * fills in the title and nickname, and loads the avatar and a blurred cover through Glide. The
 * retry icon reports the stored feed and position through FeedItemListener.onItemUpdated. The two
 * Glide targets are kept as fields, so a rebind clears the previous requests before starting new
 * ones.
 */
package com.pelvania.beat.presentation.module.feed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.widget.SquareFrameLayout;
import com.pelvania.support.widget.blur.BlurRequestBuilder;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

final class PublishFeedErrorViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.account_avatar) RoundedImageView vAccountAvatar;
  @BindView(R.id.lager_ideo_container) SquareFrameLayout vVideoContainerView;
  @BindView(R.id.video_cover) ImageView vVideoThumbnail;
  @BindView(R.id.feed_title) TextView vFeedTitle;
  @BindView(R.id.feed_sub_title) TextView vFeedSubTitle;
  /**
   * Set by each bindFeed; retryPublish relies on it being set.
   */
  private FeedItemListener retryListener;
  private FeedModel feed;
  private int position;
  private SimpleTarget<GlideDrawable> avatarTarget;
  private SimpleTarget<GlideDrawable> coverTarget;

  PublishFeedErrorViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  public void bindFeed(FeedItemListener retryListener, int index, FeedModel model) {
    this.retryListener = retryListener;
    this.feed = model;
    this.position = index;
    if (TextUtils.isEmpty(feed.getTitle())) {
      vFeedTitle.setVisibility(View.GONE);
    } else {
      vFeedTitle.setVisibility(View.VISIBLE);
      vFeedTitle.setText(feed.getTitle());
    }
    vFeedSubTitle.setText(feed.getAccountModel().getNickname());
    // Clearing the previous target cancels its load, so a late result for the old item cannot
    // overwrite the new avatar.
    if (avatarTarget != null) {
      Glide.clear(avatarTarget);
    }
    // The request uses the application context, and the target is kept so the next bind can clear
    // it.
    avatarTarget = Glide.with(itemView.getContext().getApplicationContext()).load(feed.getAccountModel().getAvatarUrl())
        .placeholder(R.drawable.default_account_avatar)
        .into(new SimpleTarget<GlideDrawable>() {
          @Override
          public void onLoadStarted(Drawable placeholder) {
            vAccountAvatar.setImageDrawable(placeholder);
          }

          @Override
          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            vAccountAvatar.setImageDrawable(resource);
          }
        });
    if (coverTarget != null) {
      Glide.clear(coverTarget);
    }
    coverTarget = Glide.with(itemView.getContext().getApplicationContext()).load(feed.getThumbnailUrl())
        .placeholder(new ColorDrawable(0xFFDCDCDC))
        .into(new SimpleTarget<GlideDrawable>() {
          @Override
          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            // The cover is set unblurred first, then BlurRequestBuilder applies a radius-80 blur
            // to the same view.
            if (resource != null) {
              vVideoThumbnail.setImageDrawable(resource);
              BlurRequestBuilder.with(itemView.getContext()).radius(80).into(vVideoThumbnail).into(vVideoThumbnail);
            }
          }
        });

  }

  @OnClick(R.id.retry_icon) void retryPublish() {
    // Sends the feed and position stored by the last bindFeed.
    retryListener.onItemUpdated(feed, position);
  }
}
