/*
 * Feed row that shows a title, the author's nickname and avatar, and a video covered by its
 * thumbnail until playback shows. Playback needs two inputs that may come in either order:
 * onVisible marks the row as playing, and setVideoPath supplies the source. Whichever of the two
 * comes second starts the video. bindModel clears both before loading new data, and onHidden stops
 * playback and brings the thumbnail back. showVideo fades the thumbnail out, and this holder, as
 * animator listener, hides it when the fade ends.
 */
package com.pelvania.beat.presentation.module.feed;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.media.playback.VideoPlaybackListener;
import com.pelvania.beat.player.visibility.item.VisibilityListener;
import com.pelvania.beat.player.widget.TextureVideoView;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.widget.SquareFrameLayout;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;

final class PublishingFeedViewHolder extends RecyclerView.ViewHolder
        implements ViewPropertyAnimatorListener, VideoPlaybackListener, VisibilityListener {
    static final int PLAY_STATE_PAUSE = 2;
    private static final int PLAY_STATE_IDLE = 0;
    private static final int PLAY_STATE_PLAYING = 1;
    @BindView(R.id.lager_ideo_container) SquareFrameLayout vVideoContainerView;
    @BindView(R.id.video_view) TextureVideoView vVideoView;
    @BindView(R.id.video_cover) ImageView vVideoThumbnail;

    @BindView(R.id.account_avatar) RoundedImageView vAccountAvatar;
    @BindView(R.id.feed_title) TextView vFeedTitle;
    @BindView(R.id.feed_sub_title) TextView vFeedSubTitle;

    /**
     * IDLE after reset, PLAYING after onVisible and PAUSE after onHidden. Only PLAYING lets
     * setVideoPath start playback.
     */
    private int playState = PLAY_STATE_IDLE;
    private String videoPath;

    PublishingFeedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The video starts transparent, and only showVideo makes it opaque, so the thumbnail is
        // what is seen at first.
        vVideoView.setAlpha(0);
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // Runs when the fade from fadeOut ends and removes the now transparent thumbnail from
        // layout.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    private void cancelAnimation(View view) {
        ViewCompat.animate(view).cancel();
    }

    private void fadeOut(View view) {
        ViewCompat.animate(view)
                .setListener(this)
                .alpha(0);
    }

    private void reset() {
        playState = PLAY_STATE_IDLE;
        vVideoView.stopPlayback();
        videoPath = null;
        showThumbnail();
    }

    @Override
    public void showVideo() {
        vVideoView.setAlpha(1);
        cancelAnimation(vVideoThumbnail);
        fadeOut(vVideoThumbnail);
    }

    @Override
    public TextureVideoView getVideoView() {
        return vVideoView;
    }

    public void bindModel(int position, FeedModel model) {
        // A recycled holder may still be playing its previous item. Playback is therefore stopped
        // and the old path and play state cleared before the new data is shown.
        reset();

        if (TextUtils.isEmpty(model.getTitle())) {
            vFeedTitle.setVisibility(View.GONE);
        } else {
            vFeedTitle.setVisibility(View.VISIBLE);
            vFeedTitle.setText(model.getTitle());
        }

        vFeedSubTitle.setText(model.getAccountModel().getNickname());
        Glide.with(itemView.getContext().getApplicationContext())
                .load(model.getAccountModel().getAvatarUrl())
                .placeholder(R.drawable.default_account_avatar)
                .dontAnimate()
                .into(vAccountAvatar);

        Glide.with(itemView.getContext().getApplicationContext())
                .load(model.getThumbnailUrl())
                .placeholder(new ColorDrawable(0xFFDCDCDC))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(vVideoThumbnail);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onVisible(View view, int position) {
        // 设置播放标志
        playState = PLAY_STATE_PLAYING;
        // Without a path yet, only the flag is set. A later setVideoPath sees PLAYING and starts
        // playback.
        if (videoPath != null) {
            vVideoView.setVideoPath(videoPath);
            vVideoView.start();
        }
    }

    @Override
    public void setVideoPath(String path) {
        this.videoPath = path;
        // A non-null source is passed to the view at once but started only if the row is already
        // visible. For example, a path that arrives before onVisible waits for it.
        if (videoPath != null) {
            vVideoView.setVideoPath(path);
            if (playState == PLAY_STATE_PLAYING) {
                vVideoView.start();
            }
        }
    }

    @Override
    public void showThumbnail() {

        // Cancelling first stops an unfinished fade from showVideo. Alpha and visibility are set
        // after the cancel, so the thumbnail ends shown whatever the fade left.
        cancelAnimation(vVideoThumbnail);
        // 清空上一个状态
        vVideoView.setAlpha(0);
        // 显示封面
        vVideoThumbnail.setAlpha(1);
        vVideoThumbnail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHidden(View view, int position) {
        // PAUSE rather than reset keeps videoPath, so a later onVisible can restart the same
        // video.
        playState = PLAY_STATE_PAUSE;
        vVideoView.stopPlayback();
        showThumbnail();
    }
}
