// Stand-in for the Qupai recorder SDK's recorder contract and its switch, camera and result codes.
package com.duanqu.qupai.minisdk;

public interface RecorderInterface {

    enum QupaiSwitch {
        OPEN,
        CLOSE
    }

    enum CameraId {
        FRONTCAMERA,
        BACKCAMERA
    }

    /** Results in order: success, then warnings up to WARNING_UNKNOWN, then errors. */
    enum ReturnCode {
        SUCCESS,
        /** The call had nothing to do, e.g. a pause while not recording. */
        WARNING_NOTHING_TO_DO,
        WARNING_UNKNOWN,
        /** The call does not fit the recorder's state, e.g. stopping with nothing recorded. */
        ERROR_INVALID_STATE,
        /** No output path was set. */
        ERROR_NO_OUTPUT,
        /** The video or thumbnail file could not be written. */
        ERROR_WRITE_FAILED,
        ERROR_UNKNOWN
    }

    ReturnCode onResume();

    void onPause();

    ReturnCode startRecord();

    ReturnCode pauseRecord();

    ReturnCode resumeRecord();

    ReturnCode stopRecord();

    ReturnCode changeCamera();

    ReturnCode switchLight(QupaiSwitch qupaiSwitch);

    ReturnCode switchBeauty(QupaiSwitch qupaiSwitch);

    ReturnCode deletePart(int part);

    int getPartCount();

    long getDuration();
}
