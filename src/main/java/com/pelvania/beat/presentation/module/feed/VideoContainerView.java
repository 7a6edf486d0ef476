/*
 * A square frame that inflates a layout holding a video view, a thumbnail, a progress bar, a
 * periscope view and status icons, and switches between thumbnail and video. loadThumbnail gives
 * the URL to a ThumbnailTarget, which shares a VideoController built around this view.
 * setVideoPath starts playback at once. showVideo fades the thumbnail out, and showThumbnail
 * brings it back. Taps on the video are split into single and double taps using a 350 ms timer
 * thread and a Handler, and both are reported to the VideoActionListener. A single tap also
 * toggles between pause and resume.
 */
package com.pelvania.beat.presentation.module.feed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.pelvania.beat.R;
import com.pelvania.beat.media.VideoListGlideModule;
import com.pelvania.beat.media.loader.ThumbnailTarget;
import com.pelvania.beat.media.loader.VideoController;
import com.pelvania.beat.media.playback.VideoPlaybackListener;
import com.pelvania.beat.player.widget.TextureVideoView;
import com.pelvania.beat.presentation.widget.SquareFrameLayout;
import com.pelvania.beat.presentation.widget.periscope.PeriscopeView;

import java.io.File;
import java.io.InputStream;

public final class VideoContainerView extends SquareFrameLayout implements ViewPropertyAnimatorListener, VideoPlaybackListener {
    @BindView(R.id.video_view) TextureVideoView vVideoView;
    @BindView(R.id.video_thumbnail) ImageView vVideoThumbnail;
    @BindView(R.id.video_upload_progress) ProgressBar vProgressBar;
    @BindView(R.id.periscope) PeriscopeView vPeriscope;
    @BindView(R.id.feed_status) ImageView vFeedStatus;
    @BindView(R.id.feed_pause) ImageView vFeedPause;
    /**
     * Read on each tap, so it may be set or replaced at any time. When it is null, a single tap
     * still toggles playback but nothing is reported.
     */
    VideoActionListener actionListener;
    private Context appContext;
    private ThumbnailTarget thumbnailTarget;
    private VideoController videoController;

    public void setVideoActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    public VideoContainerView(Context context) {
        super(context);
        // Each constructor stores the application context before initViews, which inflates with
        // it.
        appContext = context.getApplicationContext();
        initViews();
    }

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
        initViews();
    }

    public VideoContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();
        initViews();
    }

    private void cancelAnimation(View view) {
        ViewCompat.animate(view).cancel();
    }

    private void fadeOut(View view) {
        ViewCompat.animate(view)
                .setListener(this)
                .alpha(0);
    }

    private void initViews() {
        // Inflating into this adds the layout's views as children, so the fields can be bound
        // right after.
        LayoutInflater.from(appContext).inflate(R.layout.video_container_view, this);
        ButterKnife.bind(this);

        // Built only after binding, because ThumbnailTarget receives vProgressBar, which is null
        // until ButterKnife sets it.
        videoController = new VideoController(this);
        thumbnailTarget = new ThumbnailTarget(videoController, vProgressBar);

        vVideoView.setOnClickListener(new OnClickListener() {
            // False from a first tap until either its timer message or a second tap arrives.
            private boolean firstClick = true;
            // The timer of the latest first tap; a message from an older timer is dropped.
            private Thread timer;
            // This Handler is bound to the thread that builds the view. The flag check and the
            // single-tap action therefore run there and not on the timer thread.
            private Handler clickHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // A second tap inside the window has already set this back to true, so the
                    // single tap is skipped.
                    if (firstClick || msg.obj != timer) {
                        return;
                    }
                    firstClick = true;
                    if (actionListener != null) {
                        actionListener.onSingleClick();
                    }
                    // 单击处理
                    if (vVideoView.isPlaying()) {
                        vVideoView.pause();
                    } else {
                        vVideoView.resume();
                    }
                }
            };

            @Override
            public void onClick(final View view) {
                if (firstClick) {
                    firstClick = false;
                    timer = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // 350 ms is the window in which a second tap counts as a double
                                // tap.
                                Thread.sleep(350);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message message = clickHandler.obtainMessage();
                            // Tagging the message with its own thread lets the handler tell it
                            // apart from a newer timer's message.
                            message.obj = this;
                            clickHandler.sendMessage(message);
                        }
                    };
                    timer.start();
                } else {
                    // Second tap within 350 ms: clear the pending tap so its message is dropped,
                    // then report a double tap.
                    firstClick = true;
                    // 双击处理
                    if (actionListener != null) {
                        actionListener.onDoubleClick();
                    }
                }
            }
        });
    }

    @Override
    public void showVideo() {
        // The video becomes opaque at once while the thumbnail fades. Cancelling first restarts
        // any fade already running on the thumbnail.
        vVideoView.setAlpha(1);
        cancelAnimation(vVideoThumbnail);
        fadeOut(vVideoThumbnail);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void setVideoPath(String path) {
        // Unlike the feed row holder, this view starts playback as soon as a path arrives, with no
        // visibility check.
        vVideoView.setVideoPath(path);
        vVideoView.start();
    }

    @Override
    public void showThumbnail() {
        // Cancelling first keeps a running fade from leaving the thumbnail transparent. Alpha and
        // visibility are set afterwards, so the thumbnail ends shown.
        cancelAnimation(vVideoThumbnail);
        // 清空上一个状态
        vVideoView.setAlpha(0);

        // 显示封面
        vVideoThumbnail.setAlpha(1);
        vVideoThumbnail.setVisibility(VISIBLE);
    }

    public interface VideoActionListener {
        void onSingleClick();

        void onDoubleClick();
    }

    public void loadThumbnail(String url) {
        // The URL is given to the target before the request, so the target already knows it when
        // the loaded file arrives.
        thumbnailTarget.setUrl(url);
        // The resource is fetched as a File through the model loader from VideoListGlideModule,
        // and the source is kept in the disk cache.
        Glide.with(appContext)
                .using(VideoListGlideModule.getModelLoader(), InputStream.class)
                .load(new GlideUrl(url))
                .as(File.class)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(thumbnailTarget);
    }

    @Override
    public TextureVideoView getVideoView() {
        return vVideoView;
    }

    public ProgressBar getCircularProgressBar() {
        return vProgressBar;
    }

    public ImageView getFeedPause() {
        return vFeedPause;
    }

    public ImageView getFeedStatus() {
        return vFeedStatus;
    }

    public PeriscopeView getPeriscopeView() {
        return vPeriscope;
    }

    public ImageView getVideoThumbnail() {
        return vVideoThumbnail;
    }
}
