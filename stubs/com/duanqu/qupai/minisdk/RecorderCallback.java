// Stand-in for the Qupai recorder SDK's callback: progress, finished parts, the finished recording and errors.
package com.duanqu.qupai.minisdk;

public interface RecorderCallback {

    /** The recording was stopped and its video and thumbnail files are written. */
    void OnCompletion();

    void onError(Throwable t);

    /** A part ended (pause or stop); the argument is its length in ms. */
    void onPartCompletion(long duration);

    /** Recorded length so far in ms, all parts included. */
    void onProgress(long duration);

    void poorCpu();
}
