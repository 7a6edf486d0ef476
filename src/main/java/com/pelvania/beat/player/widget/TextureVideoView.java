/*
 * Tracks two states: currentState follows what the MediaPlayer has reached, targetState what
 * callers last asked for, and onPrepared compares them to begin playback that was requested while
 * the player was still preparing. The player's callbacks always come to this view first, which
 * updates its state and then forwards to the one outside listener of each kind, if set. The
 * Surface lives with the SurfaceTexture, not with the player, so either may appear first and
 * whichever arrives second connects them. Exceptions from player calls are turned into onError, so
 * outside listeners see a single failure path.
 */
package com.pelvania.beat.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one local video file onto a TextureView. The player is made as soon as a path is set and
 * gets the surface whenever the texture is ready, so the play/pause/stop state holds even before
 * anything is drawn. start() after stopPlayback() opens the same path again.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * currentState can hold any of these; targetState is only ever set to IDLE, PLAYING, PAUSED,
     * COMPLETED or ERROR.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * Kept after release so start() can open the same file again.
     */
    private String path;
    private MediaPlayer player;
    /**
     * Wraps the current SurfaceTexture; null until the texture is available and again after it is
     * destroyed.
     */
    private Surface surface;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /** True from start() until stopPlayback(), paused or not. */
    private boolean started;

    /**
     * Outside listeners, each optional; a later setter call replaces the earlier listener.
     */
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public TextureVideoView(Context context) {
        super(context);
        // Without this the view never learns when its texture exists, and the player would have no
        // surface to draw on.
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Drops any current player and prepares the new file. It plays once prepared if start() was
     * called and not undone by pause() or stopPlayback().
     */
    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public void start() {
        // After stopPlayback() the player is null; the reopened player is PREPARING, so the check
        // below skips it and the targetState set here makes onPrepared call start() again.
        if (player == null && path != null) {
            openVideo();
        }
        if (isInPlaybackState()) {
            try {
                player.start();
                currentState = STATE_PLAYING;
            } catch (IllegalStateException e) {
                // Returns before targetState and started are set, so targetState stays ERROR and
                // started keeps its earlier value.
                onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
        }
        targetState = STATE_PLAYING;
        started = true;
    }

    public void pause() {
        // While the player is still preparing only targetState changes, which keeps onPrepared
        // from starting playback.
        if (isInPlaybackState() && currentState == STATE_PLAYING) {
            try {
                player.pause();
                currentState = STATE_PAUSED;
            } catch (IllegalStateException e) {
                onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Goes on from a pause, or plays the file again from its start after it ended or was stopped.
     */
    public void resume() {
        start();
    }

    public void stopPlayback() {
        // release() leaves currentState IDLE and path untouched.
        release();
        targetState = STATE_IDLE;
        started = false;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * True in PREPARED, PLAYING, PAUSED and COMPLETED, the states where start() and pause() are
     * passed to the player.
     */
    private boolean isInPlaybackState() {
        return player != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void openVideo() {
        release();
        if (path == null) {
            return;
        }
        player = new MediaPlayer();
        // Callbacks come here first, so currentState is updated before any outside listener runs.
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            // With no texture yet, onSurfaceTextureAvailable attaches the surface later.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setDataSource(path);
            // Returns at once; onPrepared or onError follows later.
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            // A missing or unreadable file ends up here, like a player error.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentState = STATE_IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // State is PREPARED before the listener runs; if start() was asked for while preparing it
        // runs now, while a pause() in between leaves the video prepared but still.
        currentState = STATE_PREPARED;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Without a listener every info event is reported as unhandled.
        return infoListener != null && infoListener.onInfo(mp, what, extra);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentState = STATE_COMPLETED;
        targetState = STATE_COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (errorListener != null) {
            errorListener.onError(mp, what, extra);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface for each texture; a player that already exists gets it at once.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            try {
                player.setSurface(surface);
            } catch (IllegalStateException e) {
                onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // The player scales to the surface by itself.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            try {
                // The player lets go of the surface before the surface is released below.
                player.setSurface(null);
            } catch (IllegalStateException e) {
                // The player is gone already.
            }
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Every new frame lands here; nothing to track.
    }
}
