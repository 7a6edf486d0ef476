/*
 * Carries one effect's id, track directory and bitrate into MediaEffectManager.startProcessing.
 * The id's last two dash-separated parts must be integers, and trackDir is joined to file names
 * without a separator.
 */
package com.pelvania.ffmpegandroid;

public final class EffectParams {
    private String id;
    private String trackDir;
    private String bitrate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getTrackDir() {
        return trackDir;
    }

    public void setTrackDir(String trackDir) {
        this.trackDir = trackDir;
    }
}
