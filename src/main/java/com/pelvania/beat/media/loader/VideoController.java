package com.pelvania.beat.media.loader;

import android.media.MediaPlayer;

import com.pelvania.beat.media.playback.VideoPlaybackListener;

import java.io.File;

/**
 * Connects a downloaded video file and the listener's player to the listener: the file path goes
 * to setVideoPath, the first rendered frame to showVideo, and the end or a failure of playback to
 * showThumbnail. The player listeners are taken over from whoever set them before.
 */
public final class VideoController implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final VideoPlaybackListener listener;

    public VideoController(VideoPlaybackListener listener) {
        this.listener = listener;
        listener.getVideoView().setOnPreparedListener(this);
        listener.getVideoView().setOnInfoListener(this);
        listener.getVideoView().setOnCompletionListener(this);
        listener.getVideoView().setOnErrorListener(this);
    }

    void onVideoFileReady(File file) {
        listener.setVideoPath(file.getAbsolutePath());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        listener.onPrepared(mp);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            listener.showVideo();
            return true;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.showThumbnail();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.showThumbnail();
        return true;
    }
}
