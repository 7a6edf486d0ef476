// Stand-in for the native ffmpeg library: each command line is handed to the machine's ffmpeg
// (Debian's /usr/bin/ffmpeg) through ProcessBuilder. Where that binary is missing a command fails.
package com.pelvania.ffmpegandroid;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegNative {
    private static final String FFMPEG = "/usr/bin/ffmpeg";

    private boolean logging;

    /** Routes ffmpeg's log output to this process's console instead of dropping it. */
    public void SetCustomLogCallback() {
        logging = true;
    }

    /**
     * Tokens are separated by two spaces, the first one being "ffmpeg". Returns ffmpeg's exit
     * code, or -1 when it could not be run.
     */
    public int runCommand(String command) {
        if (!new File(FFMPEG).canExecute()) {
            return -1;
        }
        List<String> args = new ArrayList<>(Arrays.asList(command.trim().split(" {2}")));
        args.set(0, FFMPEG);
        ProcessBuilder builder = new ProcessBuilder(args).redirectErrorStream(true)
                .redirectOutput(logging ? ProcessBuilder.Redirect.INHERIT : ProcessBuilder.Redirect.DISCARD);
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
