/*
 * Binds the SpxMusNative library, loaded once at class initialization, to a single beat-processing
 * native call.
 */
package com.pelvania.ffmpegandroid;

public class SpxMusNative {
	static {
		System.loadLibrary("SpxMusNative");
	}
    public native String BeatAudioProcess(String inPath, String ALinePath, String BLinePath, String outPath, int sampleRate, int inChannelLayout, int outChannelLayout, int fps, int bpm);
}
