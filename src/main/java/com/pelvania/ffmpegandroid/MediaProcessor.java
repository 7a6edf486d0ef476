/*
 * Wraps the ffmpeg and native steps of the beat effect and keeps state between them:
 * parseDimensions sets width and height, decodeToPcm sets duration, and processBeat sets
 * mixedPath. mixVideo uses mixedPath as its filter graph, so processBeat must run before mixVideo
 * on the same instance.
 */
package com.pelvania.ffmpegandroid;

import java.io.File;

public class MediaProcessor {
    private int width;
    private int height;
    private float duration;
    private String mixedPath;
    private FFmpegNative ffmpeg = new FFmpegNative();

    public MediaProcessor() {
        ffmpeg.SetCustomLogCallback();
    }

    public void parseDimensions(final String id) {
        String[] parts = id.split("-");
        int size = parts.length;
        // Takes the last two dash-separated parts of id, so id needs at least two parts and both
        // must be integers, or parsing throws. For song-640-480 these are 640 and 480; because 480
        // exceeds 16, both are halved to 320 and 240 by integer division.
        width = Integer.parseInt(parts[size - 2]);
        height = Integer.parseInt(parts[size - 1]);
        if (height > 16) {
            height = height / 2;
            width = width / 2;
        }
    }

    public void decodeToPcm(String videoPiece, String enhanced) {
        // extract audio as 16 kHz mono s16le PCM
        String cmd1 = "ffmpeg  -y  -i  " + videoPiece + "  -vn  -ar  16000  -ac  1  -f  s16le  " + enhanced;
        // If ffmpeg writes nothing, readBytes returns null and reading its length throws, which
        // process reports through onError.
        ffmpeg.runCommand(cmd1);
        // 16 kHz mono 16-bit PCM is 32000 bytes per second
        duration = FileLoader.readBytes(enhanced).length / 32000.f;
    }

    public void processBeat(String srcPath, String ALinePath, String BLinePath, String bgEnhanced, String id) {
        parseDimensions(id);
        SpxMusNative spx = new SpxMusNative();
        // The values 16000, 44100 and 2 match the formats that decodeToPcm and convertToPcm write,
        // and width and height go in the last two positions.
        mixedPath = spx.BeatAudioProcess(srcPath, ALinePath, BLinePath, bgEnhanced, 16000, 44100, 2, width, height);
        // Where libSpxMusNative is not loaded the native method answers null; the stand-in mixes instead.
        if (mixedPath == null) {
            mixedPath = SpxMusStandIn.BeatAudioProcess(srcPath, ALinePath, BLinePath, bgEnhanced, 16000, 44100, 2, width, height);
        }
    }

    public void ensurePcmTracks(String trackDir, String id) {
        String pcmA = trackDir + id + "-A.pcm";
        String pcmB = trackDir + id + "-B.pcm";
        File file = new File(pcmA);
        if (!file.exists()) {
            convertToPcm(trackDir + id + "-A.ogg", pcmA);
        }
        file = new File(pcmB);
        if (!file.exists()) {
            convertToPcm(trackDir + id + "-B.ogg", pcmB);
        }
    }

    public void mixVideo(String srcVideo, String bgEnhanced, String tempVideo, String outputVideo, String bitrate) {
        String vf_str = mixedPath;
        String kbit_rate = bitrate;
        String cmd2 = "ffmpeg  -y  -i  " + srcVideo + "  -filter_complex  " + vf_str + "  -map  [out]  -vcodec  mpeg4  -b:v  " + kbit_rate + "  -an  " + tempVideo;
        ffmpeg.runCommand(cmd2);
        // mux the video with the 44.1 kHz stereo PCM track encoded as AAC
        String cmd = "ffmpeg  -y  -i  " + tempVideo + "  -f  s16le  -ar  44100  -ac  2  -i  " + bgEnhanced + "  -vcodec  copy  -acodec  aac  " + outputVideo;
        ffmpeg.runCommand(cmd);
    }

    public void convertToPcm(String srcPath, String bgPcm) {
        String cmd0 = "ffmpeg  -y  -i  " + srcPath + "  -ar  44100  -ac  2  -f  s16le  " + bgPcm;
        ffmpeg.runCommand(cmd0);
    }
}
