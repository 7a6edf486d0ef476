/*
 * Shows one feed entry in a RecyclerView list and controls its inline video. bind resets the
 * previous item's playback and fills in the title, counts, secret and share-tip state. It loads
 * the avatar and thumbnail through Glide, then either downloads the video file at once or waits
 * for a tap on the pause view, as FeedSettings.canAutoPlay decides. The download delivers a path
 * through setVideoPath, while onVisible and onHidden set playState; playback starts only when a
 * path exists and playState is 1. Like, comment, share and more taps update the bound FeedModel
 * and forward to FeedActionListener.
 */
package com.pelvania.beat.presentation.module.feed;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.pelvania.beat.R;
import com.pelvania.beat.media.VideoListGlideModule;
import com.pelvania.beat.media.playback.VideoPlaybackListener;
import com.pelvania.beat.media.loader.ThumbnailTarget;
import com.pelvania.beat.media.loader.VideoController;
import com.pelvania.beat.player.visibility.item.VisibilityListener;
import com.pelvania.beat.player.widget.TextureVideoView;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.InputStream;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Receives its own thumbnail fade events, video download and playback callbacks, visibility
 * changes, and gestures on the video container.
 */
final class FeedViewHolder extends RecyclerView.ViewHolder
    implements ViewPropertyAnimatorListener, VideoPlaybackListener, VisibilityListener,
    VideoContainerView.VideoActionListener {
  @BindView(R.id.lager_ideo_container) VideoContainerView vVideoContainerView;
  @BindView(R.id.account_avatar) RoundedImageView vAccountAvatar;
  @BindView(R.id.feed_like_cb) AppCompatCheckBox vFeedLikeStatus;
  @BindView(R.id.feed_title) TextView vFeedTitle;
  @BindView(R.id.feed_sub_title) TextView vFeedSubTitle;
  @BindView(R.id.feed_like_tv) TextView vFeedLike;
  @BindView(R.id.feed_comment_tv) TextView vFeedComment;
  @BindView(R.id.feed_share_iv) ImageView vShare;
  @BindView(R.id.share_tip) View vShareTip;
  private final VideoController videoListener;
  /**
   * Glide target that receives the downloaded video file. It reports to videoListener and drives
   * the container's circular progress bar.
   */
  private final ThumbnailTarget videoLoader;
  // 0：初始，1：播放，2：停止
  private int playState = 0;
  private FeedSettings listener;
  private FeedActionListener feedActions;
  private FeedModel feed;
  private int position;
  /**
   * Stays null until setVideoPath supplies a path; each bind clears it through resetPlayback.
   */
  private String videoPath;

  FeedViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
    // 视频视图初始透明，先显示封面图
    vVideoContainerView.getVideoView().setAlpha(0);
    // Both objects are created once per holder and reused across binds; bind only changes the
    // loader's url.
    videoListener = new VideoController(this);
    videoLoader = new ThumbnailTarget(videoListener, vVideoContainerView.getCircularProgressBar());
  }

  private void cancelAnimation(View view) {
    ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view);
    animatorCompat.cancel();
  }

  /**
   * Only events whose model has the bound feed's id count; the bound feed id must be non-null. A
   * code of 50 shows the status view and 100 hides it; any other code leaves it as it is.
   */
  private void updateFeedStatus(FeedItemState playbackEvent) {
    if (feed != null && playbackEvent.getModel() != null && feed.getFeedId()
        .equals(playbackEvent.getModel().getFeedId())) {
      if (playbackEvent.getCode() == 50) {
        vVideoContainerView.getFeedStatus().setVisibility(View.VISIBLE);
      } else if (playbackEvent.getCode() == 100) {
        vVideoContainerView.getFeedStatus().setVisibility(View.GONE);
      }
    }
  }

  private void fadeOutView(View view) {
    ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view);
    // The holder is the listener, so onAnimationEnd sets the thumbnail to GONE once its alpha
    // reaches 0.
    animatorCompat.setListener(this);
    animatorCompat.alpha(0f);
  }

  /**
   * Clearing videoPath keeps onVisible from replaying the previous item's video until
   * setVideoPath supplies the new path.
   */
  private void resetPlayback() {
    playState = 0;
    // Playback stops before the path is cleared, so nothing from the previous item keeps playing
    // while the thumbnail is shown again.
    vVideoContainerView.getVideoView().stopPlayback();
    videoPath = null;
    showThumbnail();
  }

  @Override public void showVideo() {
    // The video view is made opaque under the thumbnail, and any running thumbnail animation is
    // canceled so the new fade starts from the current alpha.
    vVideoContainerView.getVideoView().setAlpha(1);
    cancelAnimation(vVideoContainerView.getVideoThumbnail());
    fadeOutView(vVideoContainerView.getVideoThumbnail());
  }

  @Override public void onPrepared(MediaPlayer mp) {
  }

  /**
   * playState is set even when no path exists yet, so setVideoPath can start playback
   * later.
   */
  @Override public void onVisible(View view, int index) {
    playState = 1;
    if (!TextUtils.isEmpty(videoPath)) {
      vVideoContainerView.getVideoView().start();
    }
  }

  public void bind(FeedSettings listener, CompositeSubscription scheduler, FeedActionListener actions, int position,
                   FeedModel model) {
    // 释放原有资源
    resetPlayback();
    this.listener = listener;
    this.feedActions = actions;
    this.position = position;
    this.feed = model;

    // The url is set before either download branch below passes videoLoader to Glide.
    videoLoader.setUrl(this.feed.getVideoUrl());
    if (TextUtils.isEmpty(this.feed.getTitle())) {
      vFeedTitle.setVisibility(View.GONE);
    } else {
      vFeedTitle.setVisibility(View.VISIBLE);
      vFeedTitle.setText(this.feed.getTitle());
    }
    vFeedSubTitle.setText(this.feed.getAccountModel().getNickname());
    vFeedLikeStatus.setChecked(this.feed.isLike());
    // Negative totals are shown as 0; for example, a like total of -1 displays "0".
    vFeedLike.setText(String.valueOf(this.feed.getLikeTotal() < 0 ? 0 : this.feed.getLikeTotal()));
    vFeedComment.setText(String.valueOf(this.feed.getCommentTotal() < 0 ? 0 : this.feed.getCommentTotal()));
    if (this.feed.isSecret()) {
      vVideoContainerView.getFeedStatus().setVisibility(View.VISIBLE);
    } else {
      vVideoContainerView.getFeedStatus().setVisibility(View.GONE);
    }
    // 发布状态为 22 时显示分享提示
    if (feed.getPublishStatus() == 22) {
      vShare.setImageResource(R.drawable.feed_forward_icon_red);
      vShareTip.setVisibility(View.VISIBLE);
    } else {
      vShare.setImageResource(R.drawable.feed_forward_icon_black);
      vShareTip.setVisibility(View.GONE);
    }

    Glide.with(itemView.getContext()).load(feed.getAccountModel().getAvatarUrl())
        .placeholder(R.drawable.default_account_avatar)
        .into(new SimpleTarget<GlideDrawable>() {
          @Override
          public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            vAccountAvatar.setImageDrawable(resource);
          }
        });
    // DiskCacheStrategy.SOURCE keeps the original downloaded data in the disk cache.
    Glide.with(itemView.getContext()).load(this.feed.getThumbnailUrl())
        .placeholder(new ColorDrawable(0xFFEAE9EA))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(vVideoContainerView.getVideoThumbnail());

    // Autoplay hides the pause view and starts the download at once. The settings signature is
    // part of the Glide cache key, so a different signature fetches a fresh file.
    if (this.listener.canAutoPlay()) {
      vVideoContainerView.getFeedPause().setVisibility(View.GONE);
      Glide.with(itemView.getContext().getApplicationContext())
          .using(VideoListGlideModule.getModelLoader(), InputStream.class)
          .load(new GlideUrl(this.feed.getVideoUrl()))
          .as(File.class)
          .signature(new StringSignature(this.listener.getSignature()))
          .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(videoLoader);
    } else {
      vVideoContainerView.getFeedPause().setVisibility(View.VISIBLE);
      // A new listener replaces the old one on each bind. It reads feed and listener at click
      // time, so it always uses the item currently bound.
      vVideoContainerView.getFeedPause().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          vVideoContainerView.getFeedPause().setVisibility(View.GONE);
          Glide.with(itemView.getContext().getApplicationContext())
              .using(VideoListGlideModule.getModelLoader(), InputStream.class)
              .load(new GlideUrl(feed.getVideoUrl()))
              .as(File.class)
              .signature(new StringSignature(listener.getSignature()))
              .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(videoLoader);
        }
      });
    }

    vVideoContainerView.setVideoActionListener(this);
    // The subscription is added to the caller's CompositeSubscription, which owns its lifetime;
    // updateFeedStatus ignores events for other feeds.
    scheduler.add(this.listener.getDataStore().toObservable(FeedItemState.class).subscribe(new PlaybackEventAction()));
  }

  /**
   * An empty path leaves the video view unchanged. Playback starts only if the item is currently
   * shown; otherwise onVisible starts it.
   */
  @Override public void setVideoPath(String path) {
    videoPath = path;
    if (!TextUtils.isEmpty(videoPath)) {
      vVideoContainerView.getVideoView().setVideoPath(path);
      // playState 1 means the item is visible, so the video starts as soon as its path arrives.
      if (playState == 1) {
        vVideoContainerView.getVideoView().start();
      }
    }
  }

  @OnClick(R.id.account_avatar) void accountDetail() {
    if (feedActions != null) {
      // Assumes bind has already set feed.
      feedActions.onAccountClick(feed.getAccountModel());
    }
  }

  @Override public void showThumbnail() {
    cancelAnimation(vVideoContainerView.getVideoThumbnail());
    vVideoContainerView.getVideoView().setAlpha(0);
    vVideoContainerView.getVideoThumbnail().setAlpha(1);
    vVideoContainerView.getVideoThumbnail().setVisibility(View.VISIBLE);
  }

  @Override public void onHidden(View view, int index) {
    // playState 2 makes a later setVideoPath load the file without starting it, until onVisible
    // sets 1 again.
    playState = 2;
    vVideoContainerView.getVideoView().stopPlayback();
    showThumbnail();
  }

  @Override public void onSingleClick() {

  }

  /**
   * A double tap plays the periscope animation and likes the feed only if it is not liked yet; it
   * never unlikes. It does nothing while no action listener is set.
   */
  @Override public void onDoubleClick() {
    if (feedActions != null) {
      vVideoContainerView.getPeriscopeView().play();
      if (!feed.isLike()) {
        feed.setLikeTotal(feed.getLikeTotal() + 1);
        vFeedLike.setText(String.valueOf(feed.getLikeTotal()));
        vFeedLikeStatus.setChecked(true);
        feed.setIsLike(1);
        feedActions.onFeedLike(feed);
      }
    }
  }

  @OnClick(R.id.feed_comment_iv) void feedComment() {
    if (feedActions != null) {
      feedActions.onFeedComment(feed);
    }
  }

  /**
   * Toggles the like state. For example, a liked feed with 10 likes becomes 9, is unchecked, gets
   * isLike 0, and then onFeedUnlike is called. The model is updated before the callback, so the
   * listener sees the new state.
   */
  @OnClick(R.id.feed_like_cb) void feedLike() {
    if (feedActions != null) {
      if (feed.isLike()) {
        feed.setLikeTotal(feed.getLikeTotal() - 1);
        vFeedLike.setText(FeedKeys.toCountText(feed.getLikeTotal()));
        vFeedLikeStatus.setChecked(false);
        feed.setIsLike(0);
        feedActions.onFeedUnlike(feed);
      } else {
        feed.setLikeTotal(feed.getLikeTotal() + 1);
        vFeedLike.setText(FeedKeys.toCountText(feed.getLikeTotal()));
        vFeedLikeStatus.setChecked(true);
        feed.setIsLike(1);
        feedActions.onFeedLike(feed);
      }
    }
  }

  @OnClick(R.id.feed_more_iv) void feedMore() {
    if (feedActions != null) {
      feedActions.onFeedMore(feed, position);
    }
  }

  @OnClick({R.id.feed_share_iv, R.id.share_tip }) void feedShare() {
    if (feedActions != null) {
      feedActions.onFeedShare(feed);
    }
    // This runs even without an action listener: the first share hides the tip and turns the icon
    // back to black.
    if (vShareTip.getVisibility() == View.VISIBLE) {
      vShareTip.setVisibility(View.GONE);
      vShare.setImageResource(R.drawable.feed_forward_icon_black);
    }
  }

  @Override public TextureVideoView getVideoView() {
    return vVideoContainerView.getVideoView();
  }

  @Override public void onAnimationStart(View view) {

  }

  /**
   * Only fadeOutView registers this holder as an animation listener, so the view here is the
   * thumbnail after its fade.
   */
  @Override public void onAnimationEnd(View view) {
    view.setVisibility(View.GONE);
  }

  @Override public void onAnimationCancel(View view) {

  }

  /**
   * Passes each FeedItemState from the data store to updateFeedStatus.
   */
  private class PlaybackEventAction implements Action1<FeedItemState> {
    @Override public void call(FeedItemState playbackEvent) {
      updateFeedStatus(playbackEvent);
    }
  }
}
