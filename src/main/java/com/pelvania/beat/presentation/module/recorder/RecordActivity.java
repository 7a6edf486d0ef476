/*
 * Screen for recording a short video with the RecordView of the recorder SDK. Pressing the capture
 * button records a part and releasing it pauses, and finished parts add up on a timeline.
 * Recording ends through the stop button or the progress limit, and OnCompletion then opens the
 * draft in the feed editor. A State field tracks STOP, START, RESUME and PAUSE; touches move it to
 * START or RESUME, and onPartCompletion moves it to PAUSE. Each SDK result is stored in
 * lastReturnCode, and codes ordered after WARNING_UNKNOWN count as failures.
 */
package com.pelvania.beat.presentation.module.recorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.RecorderInterface.QupaiSwitch;
import com.duanqu.qupai.minisdk.RecorderInterface.ReturnCode;
import com.duanqu.qupai.minisdk.view.RecordView;
import com.pelvania.beat.R;
import com.pelvania.beat.util.RecordPaths;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.module.Navigator;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.support.widget.swipbackhelper.SwipeBackHelper;
import com.pelvania.toolkit.log.Logger;

public final class RecordActivity extends BaseActivity implements View.OnClickListener, RecorderCallback {
    @BindView(R.id.record_view)
    RecordView vRecordView;
    @BindView(R.id.cancel)
    ImageView vCancelButton;
    @BindView(R.id.switch_light)
    ImageView vSwitchLight;
    @BindView(R.id.switch_beauty)
    ImageView vSwitchBeauty;
    @BindView(R.id.change_camera)
    ImageView vChangeCamera;
    @BindView(R.id.start)
    ImageView vStart;
    @BindView(R.id.stop_record)
    ImageView vStop;
    @BindView(R.id.delete)
    ImageView vDelete;
    @BindView(R.id.time_layout)
    TimelineTimeLayout vTimeLayout;
    @BindView(R.id.recorder_top)
    View vToolBar;

    /**
     * The toggles flip these only after the SDK accepts the change, so they follow the recorder's
     * state rather than the number of taps.
     */
    RecorderInterface.QupaiSwitch lightSwitch = RecorderInterface.QupaiSwitch.CLOSE;
    RecorderInterface.QupaiSwitch beautySwitch = RecorderInterface.QupaiSwitch.OPEN;
    /**
     * This flag makes delete a two-step action: the first tap arms and highlights, and the second
     * removes a part.
     */
    private boolean deleteArmed = false;
    private ReturnCode lastReturnCode;
    private String thumbnailPath;
    private String outputPath;
    private long progress;
    private long pressStartTime = 0;

    private boolean frontCamera = true;

    /**
     * Message 4132 is the deferred pause posted by a short press. stopRecording and onDestroy
     * remove it, so a pending one does not run after those.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4132:
                    pauseRecording();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * state starts at STOP so the first press calls startRecording, and readyToRecord starts true
     * so that press is accepted.
     */
    private State state = State.STOP;
    private boolean readyToRecord = true;

    public static Intent createIntent(Context context) {
        return new Intent(context, RecordActivity.class);
    }

    @Override
    protected void initViews() {

    }


    /**
     * Views start in the front-camera setup, with the light button hidden and change_camera
     * activated, matching frontCamera = true and the default camera set in setupRecorder.
     */
    private void setupViews() {
        vRecordView.setCallback(this);

        vSwitchLight.setVisibility(View.GONE);
        vChangeCamera.setActivated(true);
        vCancelButton.setOnClickListener(this);
        vSwitchLight.setOnClickListener(this);
        vSwitchBeauty.setOnClickListener(this);
        vChangeCamera.setOnClickListener(this);
        vDelete.setOnClickListener(this);
        vStop.setOnClickListener(this);
        // The capture button uses a touch listener rather than a click listener, so press and
        // release can start and pause separate parts.
        vStart.setOnTouchListener(new CaptureTouchListener());

        vDelete.setVisibility(View.GONE);
        vStop.setVisibility(View.GONE);
        // Being long-clickable makes the view's own touch handling consume the press, so the
        // listener, which always returns false, still receives ACTION_UP.
        vStart.setLongClickable(true);
        vSwitchBeauty.setActivated(true);

        // The timeline gets 2000 and 10000, the same values onProgress uses to show the stop
        // button and to stop recording.
        vTimeLayout.setChild((TimeProgress) findViewById(R.id.time_progress));
        vTimeLayout.setProgress(2 * 1000, 10 * 1000);
    }

    /**
     * Set on the release of a running part and cleared in pauseRecording, this flag blocks presses
     * until the pause has been issued.
     */
    private boolean stopRequested = false;

    private void setupRecorder() {
        // Both paths are chosen once per screen, and openEditor later passes these same paths to
        // the draft.
        outputPath = RecordPaths.createVideoPath(this);
        thumbnailPath = RecordPaths.createImagePath(this);
        vRecordView.setDefaultFoucsImage(R.animator.focus_area_focus_start, R.drawable.camera_focus_area);
        // These are the same 480 values FixedVideoLayout uses for its ratio.
        vRecordView.setVideoSize(480, 480);
        vRecordView.setPngPath(thumbnailPath);
        vRecordView.setGop(25 * 5);
        vRecordView.setBps(1000 * 1000);
        vRecordView.setOutputPath(outputPath);
        vRecordView.setManualFocuse(RecorderInterface.QupaiSwitch.OPEN);
        vRecordView.switchZoom(RecorderInterface.QupaiSwitch.OPEN);
        vRecordView.setDefualtCamera(RecorderInterface.CameraId.FRONTCAMERA);
    }

    private ReturnCode startRecording() {
        ReturnCode r = vRecordView.startRecord();
        lastReturnCode = r;
        // On success the delete button is disabled, the stop button hidden and state set to START.
        // On failure only the button image changes and state stays as it was.
        if (r.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {

            vStart.setImageResource(R.drawable.btn_camera_capture);
        } else {
            vDelete.setEnabled(false);
            vStop.setVisibility(View.GONE);
            state = State.START;
        }
        return lastReturnCode;
    }

    private ReturnCode pauseRecording() {
        ReturnCode r = vRecordView.pauseRecord();
        lastReturnCode = r;
        // A successful pause sets readyToRecord false until onPartCompletion sets it back, so
        // presses are ignored while the part finishes. stopRequested is cleared either way, so a
        // failed pause leaves the button usable.
        if (r.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {
            Logger.log(r.toString());
        } else {
            readyToRecord = false;
        }
        stopRequested = false;
        return lastReturnCode;
    }

    private ReturnCode resumeRecording() {
        ReturnCode r = vRecordView.resumeRecord();
        lastReturnCode = r;
        // This uses the same success rule as startRecording. Success disarms delete and sets
        // RESUME, while failure changes only the button image and leaves state at PAUSE.
        if (r.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {
            vStart.setImageResource(R.drawable.btn_camera_capture_normal);
        } else {
            vDelete.setEnabled(false);
            vDelete.setActivated(false);
            deleteArmed = false;
            state = State.RESUME;
            deleteArmed = false;
        }
        Logger.log(r.toString());
        return lastReturnCode;
    }

    private ReturnCode stopRecording() {
        // Any queued deferred pause is removed first so it cannot run after the stop. Delete and
        // stop are hidden and delete is disarmed whatever the SDK returns; onProgress also calls
        // this at the limit.
        handler.removeMessages(4132);
        vDelete.setActivated(false);
        deleteArmed = false;
        vDelete.setVisibility(View.GONE);
        vStop.setVisibility(View.GONE);
        ReturnCode r = vRecordView.stopRecord();
        lastReturnCode = r;
        vStart.setImageResource(R.drawable.btn_camera_capture_normal);
        return lastReturnCode;
    }


    private void openEditor() {
        FeedDraftModel draftModel = new FeedDraftModel();
        draftModel.setVideoPath(outputPath);
        // Both the video path and the origin path get outputPath. The activity finishes right
        // after launching the editor, so going back from the editor does not return here.
        draftModel.setOriginVideoPath(outputPath);
        draftModel.setVideoThumbnailPath(thumbnailPath);
        Navigator.toFeedEdit(this, draftModel, 32);
        finish();
    }

    @Override
    public void OnCompletion() {
        // This resets state, timeline and recordedDuration before leaving, then always opens the
        // editor.
        state = State.STOP;
        vTimeLayout.setPosition(0);
        recordedDuration = 0;
        vTimeLayout.resetProgress();
        if (deleteArmed) {
            vDelete.setActivated(false);
        }
        vDelete.setVisibility(View.GONE);
        openEditor();
    }

    @Override
    public void onError(Throwable t) {

    }


    void switchCamera() {
        // A recording part is paused before the camera is swapped. frontCamera flips only when
        // changeCamera succeeds, and the light button is shown only when it becomes false.
        if (state == State.START || state == State.RESUME) {
            pauseRecording();
        }
        lastReturnCode = vRecordView.changeCamera();
        if (lastReturnCode.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {

        } else {
            if (frontCamera) {
                vSwitchLight.setVisibility(View.VISIBLE);
                vChangeCamera.setActivated(false);
                frontCamera = false;
            } else {
                vSwitchLight.setVisibility(View.GONE);
                vChangeCamera.setActivated(true);
                frontCamera = true;
            }
        }
    }

    void toggleLight() {

        QupaiSwitch qupaiSwitch;
        // The opposite of lightSwitch is requested, and it is stored only if the SDK accepts. For
        // example, CLOSE requests OPEN, and on success the button becomes activated.
        if (lightSwitch == QupaiSwitch.CLOSE) {
            qupaiSwitch = QupaiSwitch.OPEN;
        } else {
            qupaiSwitch = QupaiSwitch.CLOSE;
        }
        lastReturnCode = vRecordView.switchLight(qupaiSwitch);
        if (lastReturnCode.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {

        } else {
            lightSwitch = qupaiSwitch;
            if (lightSwitch == QupaiSwitch.OPEN) {
                vSwitchLight.setActivated(true);
            } else {
                vSwitchLight.setActivated(false);
            }
        }

    }

    void toggleBeauty() {
        QupaiSwitch qupaiSwitch;
        // This follows the same pattern as toggleLight. beautySwitch starts OPEN to match the
        // button activated in setupViews.
        if (beautySwitch == QupaiSwitch.CLOSE) {
            qupaiSwitch = QupaiSwitch.OPEN;
        } else {
            qupaiSwitch = QupaiSwitch.CLOSE;
        }
        lastReturnCode = vRecordView.switchBeauty(qupaiSwitch);
        if (lastReturnCode.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {
        } else {
            beautySwitch = qupaiSwitch;
            if (beautySwitch == QupaiSwitch.OPEN) {
                vSwitchBeauty.setActivated(true);
            } else {
                vSwitchBeauty.setActivated(false);
            }
        }
    }

    void toggleDelete() {
        // The first tap highlights the timeline and arms delete. The second asks the view to
        // delete the part at getPartCount(); on success it removes the last pause mark, disarms
        // and reloads recordedDuration from the view.
        if (!deleteArmed) {
            vTimeLayout.enableHighlight();
            deleteArmed = true;
            vDelete.setActivated(true);
            lastReturnCode = ReturnCode.SUCCESS;
        } else {
            lastReturnCode = vRecordView.deletePart(vRecordView.getPartCount());
            if (lastReturnCode.ordinal() > ReturnCode.WARNING_UNKNOWN.ordinal()) {
            } else {
                vTimeLayout.removeLastPause();
                vDelete.setActivated(false);
                deleteArmed = false;
                recordedDuration = vRecordView.getDuration();
            }
        }
    }

    void cancelRecording() {
        finish();
        // finish() only schedules the close, so the assignment after it still runs.
        lastReturnCode = ReturnCode.SUCCESS;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Starting from ERROR_UNKNOWN means an id not matched below leaves an error result.
        lastReturnCode = ReturnCode.ERROR_UNKNOWN;

        // Clicks under 50 ms after the last accepted one are dropped, and only accepted clicks
        // update lastClickTime. For example, clicks at 1000, 1030 and 1060 ms run the first and
        // third.
        if (System.currentTimeMillis() - lastClickTime < 50) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {

            case R.id.cancel:
                cancelRecording();
                break;
            case R.id.switch_light:
                toggleLight();
                break;
            case R.id.switch_beauty:
                toggleBeauty();
                break;
            case R.id.change_camera:
                switchCamera();
                break;
            case R.id.delete:
                toggleDelete();
                break;
            case R.id.stop_record:
                stopRecording();
                break;
            default:
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        setContentView(R.layout.activity_record);
        // Binding must come before setupViews and setupRecorder, which use the bound fields at
        // once. Views are set up first so vRecordView has its callback before it is configured.
        ButterKnife.bind(this);
        setupViews();
        setupRecorder();
    }

    @Override
    public void onDestroy() {
        // The deferred pause is dropped before teardown so it cannot call pauseRecording
        // afterwards; the view's own onDestroy runs after the activity's.
        handler.removeMessages(4132);
        super.onDestroy();
        vRecordView.onDestroy();
    }


    private class CaptureTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a release is pending or a part is finishing, every event is ignored, including
            // the matching ACTION_UP.
            if (stopRequested || !readyToRecord) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                vStart.setImageResource(R.drawable.camera_capture_pressed);
                pressStartTime = System.currentTimeMillis();
                if (state == State.STOP) {
                    startRecording();
                } else if (state == State.PAUSE) {
                    resumeRecording();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a release during START or RESUME pauses; after a failed start, state is
                // still STOP and nothing is queued.
                if (state != State.STOP && state != State.PAUSE) {
                    stopRequested = true;
                    vStart.setImageResource(R.drawable.camera_capture_normal);
                    // A hold over 500 ms pauses at once; a shorter one pauses 500 ms after
                    // release. For example, a 200 ms press pauses at 700 ms.
                    if (System.currentTimeMillis() - pressStartTime > 500) {
                        pauseRecording();
                    } else {
                        Message msg = new Message();
                        msg.what = 4132;
                        handler.sendMessageDelayed(msg, 500);
                    }
                }
            }
            return false;
        }
    }


    /**
     * START and RESUME mean a part is recording. PAUSE is set only by onPartCompletion, and STOP
     * holds at launch and after OnCompletion.
     */
    private enum State {
        START,
        RESUME,
        PAUSE,
        STOP
    }

    /**
     * Sum of finished part lengths: onPartCompletion adds each part, toggleDelete reloads it from
     * the view, and OnCompletion zeroes it.
     */
    long recordedDuration = 0;

    @Override
    public void onPartCompletion(long paramLong) {
        // Each finished part re-enables presses, shows delete, moves to PAUSE and marks the new
        // total. For example, parts of 1500 and 2000 put the pause mark at 3500.
        readyToRecord = true;
        vDelete.setVisibility(View.VISIBLE);
        vDelete.setEnabled(true);
        state = State.PAUSE;
        recordedDuration += paramLong;
        vTimeLayout.setPosition(recordedDuration);
        vTimeLayout.setPause(recordedDuration);
    }

    private long lastClickTime = 0;

    @Override
    public void onPause() {
        super.onPause();
        // The view is paused only if its onResume succeeded, so its pause and resume calls stay
        // paired.
        if (recordViewResumed) {
            vRecordView.onPause();
            recordViewResumed = false;
        }
    }


    private boolean recordViewResumed;

    @Override
    public void onProgress(long time) {
        this.progress = time;
        vTimeLayout.setPosition(progress);
        // Checks run from the top: 10000 or more stops, 2000 or more shows stop, above 0 hides it,
        // and exactly 0 hides delete. For example, 2500 shows stop and 800 hides it.
        if (progress >= 10 * 1000) {
            stopRecording();
        } else if (progress >= 2 * 1000) {
            vStop.setVisibility(View.VISIBLE);
        } else if (progress > 0) {
            vStop.setVisibility(View.GONE);
        } else if (progress == 0) {
            vDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReturnCode r = vRecordView.onResume();
        // This uses the same ordinal rule; on failure the flag stays false and onPause skips the
        // view.
        if (r.ordinal() <= ReturnCode.WARNING_UNKNOWN.ordinal()) {
            recordViewResumed = true;
        }
    }

    @Override
    public void poorCpu() {

    }
}
