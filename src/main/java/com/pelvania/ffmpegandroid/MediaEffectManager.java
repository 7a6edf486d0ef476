/*
 * Runs the beat effect on a video off the main thread. startProcessing packs the input, the
 * working directories and the effect parameters into a string array for an AsyncTask. The task
 * calls MediaProcessor's steps in order and reports through ProcessCallback. The temp and output
 * directories are resolved once, from the application context, when the manager is built.
 */
package com.pelvania.ffmpegandroid;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

public final class MediaEffectManager {
    private final Context context;
    private final MediaProcessor processor;
    /**
     * Must be set before startProcessing, because onPreExecute, process and deliverResult call it
     * without a null check.
     */
    private ProcessCallback callback;
    private String tempDir;
    private String outputDir;

    public MediaEffectManager(Context context) {
        this.context = context;
        processor = new MediaProcessor();
        tempDir = FileUtils2.getTempPath(context.getApplicationContext());
        outputDir = FileUtils2.getOutputPath(context.getApplicationContext());
    }

    public void setCallback(ProcessCallback cb) {
        callback = cb;
    }

    public void startProcessing(String input, EffectParams params, String bitrate) {
        ProcessTask task = new ProcessTask();
        String trackDir = params.getTrackDir();
        String id = params.getId();
        String bitrateInner = params.getBitrate();
        // This order fixes the indexes that process reads: the last element, the bitrate argument,
        // becomes the ffmpeg video bitrate, while params.getBitrate() travels at index 4.
        task.execute(new String[]{input, tempDir, trackDir, id, bitrateInner, outputDir, bitrate});
    }

    final class ProcessTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onStart();
        }

        protected String process(String... params) {
            String input = params[0];
            String base_path = params[1];
            String trackDir = params[2];
            String id = params[3];
            String bitrate = params[4];
            String outputDir = params[5];
            String kbit_rate = params[6];

            String outputFileName = FileUtils2.stripExtension(new File(input).getName());
            String output = outputDir + outputFileName + "_" + id + "_out.mp4";
            // an existing output is reused as is
            if (new File(output).exists()) {
                return output;
            }

            try {
                String source = base_path + "temp.pcm";
                String ALine = trackDir + id + "-A.pcm";
                String BLine = trackDir + id + "-B.pcm";
                String bgEnhanced = base_path + "mix-" + id + ".pcm";
                // The order matters: decodeToPcm writes source, ensurePcmTracks creates the A and
                // B files named like ALine and BLine, and processBeat sets the filter graph that
                // mixVideo reads.
                processor.decodeToPcm(input, source);
                processor.ensurePcmTracks(trackDir, id);
                processor.parseDimensions(id);
                processor.processBeat(source, ALine, BLine, bgEnhanced, id);
                String tempVideo = base_path + "temp.mp4";
                processor.mixVideo(input, bgEnhanced, tempVideo, output, kbit_rate);
            } catch (Exception e) {
                // This runs on the worker thread, unlike onStart and onSuccess, which AsyncTask
                // calls on the main thread.
                callback.onError(e);
                // No output was written, so none is reported.
                return null;
            }
            return output;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute received a String[] as its varargs array.
            String[] longString = (String[]) params;
            return process(longString);
        }

        protected void deliverResult(String output) {
            callback.onSuccess(output);
        }

        @Override
        protected void onPostExecute(Object o) {
            // A null result means onError has already been called.
            if (o == null) {
                return;
            }
            deliverResult((String) o);
        }
    }
}
