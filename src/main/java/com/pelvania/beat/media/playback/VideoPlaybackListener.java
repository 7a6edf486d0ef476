package com.pelvania.beat.media.playback;

import android.media.MediaPlayer;

import com.pelvania.beat.player.widget.TextureVideoView;

/**
 * A row or container that shows a video over its cover image. VideoController hands it the
 * downloaded file and reports the player's progress back to it.
 */
public interface VideoPlaybackListener {

    TextureVideoView getVideoView();

    /** The first frame is on screen, so the cover can make way for the video. */
    void showVideo();

    void onPrepared(MediaPlayer mp);

    /** The video file is on disk at this path. */
    void setVideoPath(String path);

    /** Playback ended or failed, so the cover shows again. */
    void showThumbnail();
}
