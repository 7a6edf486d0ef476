/*
 * Progress reports from MediaEffectManager; onSuccess receives the finished output file's path.
 */
package com.pelvania.ffmpegandroid;

public interface ProcessCallback {
    void onStart();
    void onSuccess(String path);
    void onError(Exception e);
}
