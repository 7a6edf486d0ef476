// Stand-in for the Qupai recorder SDK's camera view: there is no camera, so it times the recorded parts, and on stop writes a black video of that length (with /usr/bin/ffmpeg when present) and a black PNG thumbnail, then reports completion.
package com.duanqu.qupai.minisdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.duanqu.qupai.minisdk.RecorderCallback;
import com.duanqu.qupai.minisdk.RecorderInterface;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Times each recorded part with the uptime clock from beginPart to endPart and keeps the part
 * lengths in parts, so getDuration is their sum and progressTick adds the running part on top.
 * stopRecord turns that sum into a black PNG at the video size and then a black video of that
 * length. onResume must come before startRecord or resumeRecord, and setOutputPath and setPngPath
 * must be called before stopping. Callbacks are posted to the main looper through deliver and are
 * dropped when no callback is set.
 */
public class RecordView extends View implements RecorderInterface {

    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final long FOCUS_MARK_MS = 800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> parts = new ArrayList<>();
    private RecorderCallback callback;

    private int videoWidth = 480;
    private int videoHeight = 480;
    private int gop = 125;
    private int bps = 1000 * 1000;
    private String outputPath;
    private String pngPath;
    private CameraId cameraId = CameraId.BACKCAMERA;
    private QupaiSwitch light = QupaiSwitch.CLOSE;
    private QupaiSwitch beauty = QupaiSwitch.CLOSE;
    private QupaiSwitch manualFocus = QupaiSwitch.CLOSE;
    private QupaiSwitch zoom = QupaiSwitch.CLOSE;

    private boolean cameraOpen;
    private boolean recording;
    private long partStart;

    private Drawable focusDrawable;
    private float focusX = -1;
    private float focusY = -1;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (recording && callback != null) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
                callback.onProgress(getDuration() + SystemClock.uptimeMillis() - partStart);
            }
        }
    };

    public RecordView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    /** The drawable marks a tap-to-focus point; the animator is not played here. */
    public void setDefaultFoucsImage(int animatorRes, int drawableRes) {
        focusDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setPngPath(String path) {
        pngPath = path;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setManualFocuse(QupaiSwitch qupaiSwitch) {
        manualFocus = qupaiSwitch;
    }

    /** Pinch zoom on or off; there is no lens to zoom, the setting is only kept. */
    public void switchZoom(QupaiSwitch qupaiSwitch) {
        zoom = qupaiSwitch;
    }

    public void setDefualtCamera(CameraId id) {
        cameraId = id;
    }

    @Override
    public ReturnCode onResume() {
        cameraOpen = true;
        return ReturnCode.SUCCESS;
    }

    /** Closing the camera ends a running part. */
    @Override
    public void onPause() {
        if (recording) {
            pauseRecord();
        }
        cameraOpen = false;
    }

    public void onDestroy() {
        recording = false;
        cameraOpen = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Starts a new recording with its first part. */
    @Override
    public ReturnCode startRecord() {
        if (outputPath == null) {
            return ReturnCode.ERROR_NO_OUTPUT;
        }
        if (recording) {
            return ReturnCode.WARNING_NOTHING_TO_DO;
        }
        if (!cameraOpen) {
            return ReturnCode.ERROR_INVALID_STATE;
        }
        parts.clear();
        beginPart();
        return ReturnCode.SUCCESS;
    }

    /** Ends the running part; onPartCompletion follows on the main thread. */
    @Override
    public ReturnCode pauseRecord() {
        if (!recording) {
            return ReturnCode.WARNING_NOTHING_TO_DO;
        }
        endPart();
        return ReturnCode.SUCCESS;
    }

    /** Starts the next part of the current recording. */
    @Override
    public ReturnCode resumeRecord() {
        if (recording) {
            return ReturnCode.WARNING_NOTHING_TO_DO;
        }
        if (!cameraOpen || outputPath == null) {
            return ReturnCode.ERROR_INVALID_STATE;
        }
        beginPart();
        return ReturnCode.SUCCESS;
    }

    /** Ends the recording and writes its files; OnCompletion (or onError) follows on the main thread. */
    @Override
    public ReturnCode stopRecord() {
        if (recording) {
            endPart();
        }
        if (parts.isEmpty()) {
            return ReturnCode.ERROR_INVALID_STATE;
        }
        long duration = getDuration();
        parts.clear();
        try {
            writeThumbnail(new File(pngPath));
            writeVideo(new File(outputPath), duration);
        } catch (final IOException e) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
            return ReturnCode.ERROR_WRITE_FAILED;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.OnCompletion();
            }
        });
        return ReturnCode.SUCCESS;
    }

    @Override
    public ReturnCode changeCamera() {
        if (recording) {
            return ReturnCode.ERROR_INVALID_STATE;
        }
        if (cameraId == CameraId.FRONTCAMERA) {
            cameraId = CameraId.BACKCAMERA;
        } else {
            cameraId = CameraId.FRONTCAMERA;
            light = QupaiSwitch.CLOSE;
        }
        return ReturnCode.SUCCESS;
    }

    /** The front camera has no flash. */
    @Override
    public ReturnCode switchLight(QupaiSwitch qupaiSwitch) {
        if (cameraId == CameraId.FRONTCAMERA && qupaiSwitch == QupaiSwitch.OPEN) {
            return ReturnCode.ERROR_INVALID_STATE;
        }
        light = qupaiSwitch;
        return ReturnCode.SUCCESS;
    }

    @Override
    public ReturnCode switchBeauty(QupaiSwitch qupaiSwitch) {
        beauty = qupaiSwitch;
        return ReturnCode.SUCCESS;
    }

    /** Deletes a finished part, numbered from 1 (getPartCount() names the last one). */
    @Override
    public ReturnCode deletePart(int part) {
        if (recording || part < 1 || part > parts.size()) {
            return ReturnCode.ERROR_INVALID_STATE;
        }
        parts.remove(part - 1);
        return ReturnCode.SUCCESS;
    }

    @Override
    public int getPartCount() {
        return parts.size();
    }

    /** Length of the finished parts in ms. */
    @Override
    public long getDuration() {
        long total = 0;
        for (long part : parts) {
            total += part;
        }
        return total;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (manualFocus == QupaiSwitch.OPEN && focusDrawable != null
                && event.getActionMasked() == MotionEvent.ACTION_UP) {
            focusX = event.getX();
            focusY = event.getY();
            invalidate();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusX = -1;
                    invalidate();
                }
            }, FOCUS_MARK_MS);
        }
        return manualFocus == QupaiSwitch.OPEN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusX >= 0 && focusDrawable != null) {
            int w = focusDrawable.getIntrinsicWidth() / 2;
            int h = focusDrawable.getIntrinsicHeight() / 2;
            focusDrawable.setBounds((int) focusX - w, (int) focusY - h, (int) focusX + w, (int) focusY + h);
            focusDrawable.draw(canvas);
        }
    }

    private void beginPart() {
        recording = true;
        partStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    private void endPart() {
        recording = false;
        handler.removeCallbacks(progressTick);
        final long length = SystemClock.uptimeMillis() - partStart;
        parts.add(length);
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onPartCompletion(length);
            }
        });
    }

    private void deliver(Runnable runnable) {
        if (callback != null) {
            handler.post(runnable);
        }
    }

    /** A black video of the given length at the set size, bitrate and GOP, with a silent audio track; needs /usr/bin/ffmpeg, else only an empty MP4 header is written. */
    private void writeVideo(File file, long durationMs) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        if (new File(FFMPEG).canExecute()) {
            String seconds = String.format(Locale.US, "%.3f", Math.max(durationMs, 100) / 1000.0);
            Process process = new ProcessBuilder(FFMPEG, "-y", "-loglevel", "error",
                    "-f", "lavfi", "-i", "color=c=black:s=" + videoWidth + "x" + videoHeight + ":r=25:d=" + seconds,
                    "-f", "lavfi", "-i", "anullsrc=r=44100:cl=mono",
                    "-shortest", "-c:v", "mpeg4", "-b:v", String.valueOf(bps), "-g", String.valueOf(gop),
                    "-pix_fmt", "yuv420p", "-c:a", "aac", file.getAbsolutePath())
                    .redirectErrorStream(true)
                    .start();
            try {
                InputStream log = process.getInputStream();
                byte[] skip = new byte[4096];
                while (log.read(skip) != -1) {
                    // ffmpeg's messages are not needed
                }
                if (process.waitFor() != 0) {
                    throw new IOException("ffmpeg could not write " + file);
                }
            } catch (InterruptedException e) {
                process.destroy();
                Thread.currentThread().interrupt();
                throw new IOException("interrupted while writing " + file);
            }
            return;
        }
        // Without ffmpeg, only a 20-byte ftyp box is written and there are no video frames, so
        // this file does not play, unlike the SDK, which writes the recorded video.
        OutputStream out = new FileOutputStream(file);
        try {
            DataOutputStream data = new DataOutputStream(out);
            data.writeInt(20);
            data.writeBytes("ftypisom");
            data.writeInt(0x200);
            data.writeBytes("isom");
        } finally {
            out.close();
        }
    }

    /** A black RGB PNG at the set video size. */
    private void writeThumbnail(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(videoWidth);
        ihdr.writeInt(videoHeight);
        ihdr.writeByte(8);
        ihdr.writeByte(2);
        ihdr.writeByte(0);
        ihdr.writeByte(0);
        ihdr.writeByte(0);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
        // Every row is a filter byte of 0 followed by zero RGB bytes, so the thumbnail is always
        // black rather than a camera frame.
        byte[] row = new byte[1 + videoWidth * 3];
        for (int y = 0; y < videoHeight; y++) {
            deflater.write(row);
        }
        deflater.close();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            writeChunk(out, "IHDR", header.toByteArray());
            writeChunk(out, "IDAT", pixels.toByteArray());
            writeChunk(out, "IEND", new byte[0]);
        } finally {
            out.close();
        }
    }

    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] typeBytes = type.getBytes("US-ASCII");
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
