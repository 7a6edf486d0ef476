// Stand-in for SpxMusNative's native beat mixing (libSpxMusNative), used where that library is not
// loaded: the mix is the theme's A track (44.1 kHz stereo s16le) repeated for as long as the source
// voice track (16 kHz mono s16le) lasts, and the video filter graph passes the video through.
package com.pelvania.ffmpegandroid;

import java.io.File;
import java.io.FileOutputStream;

final class SpxMusStandIn {

    private SpxMusStandIn() {
    }

    /**
     * Takes the arguments MediaProcessor passes to SpxMusNative.BeatAudioProcess and returns the
     * filter graph, or null when the mix could not be written.
     */
    static String BeatAudioProcess(String inPath, String aTrackPath, String bTrackPath, String outPath, int inRate, int outRate, int outChannels, int width, int height) {
        // 2 bytes per sample: mono samples in, frames of outChannels samples out.
        long frames = new File(inPath).length() / 2 * outRate / inRate;
        long mixBytes = frames * 2 * outChannels;
        byte[] track = FileLoader.readBytes(aTrackPath);
        byte[] chunk = track != null ? track : new byte[4096];
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            for (long written = 0; written < mixBytes; ) {
                int size = (int) Math.min(chunk.length, mixBytes - written);
                out.write(chunk, 0, size);
                written += size;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return "[0:v]null[out]";
    }
}
