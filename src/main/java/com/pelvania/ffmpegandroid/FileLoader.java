/*
 * Reads a whole file into a byte array; a missing path, a directory or a read error gives null.
 */
package com.pelvania.ffmpegandroid;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class FileLoader {

    public static byte[] readBytes(String fileName) {
        byte bs[] = null;
        File f = new File(fileName);
        if (!f.isFile() || !f.exists()) {
            return null;
        }
        try {
            // A zero-length file skips the read and leaves bs null, so it also yields null.
            if (f.length() > 0) {
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(f));
                bs = new byte[(int) f.length()];
                while (inputStream.read(bs) != -1) {}
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            bs = null;
        }
        return bs;
    }
}
