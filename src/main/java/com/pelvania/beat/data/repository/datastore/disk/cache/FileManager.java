package com.pelvania.beat.data.repository.datastore.disk.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Plain file reads and writes for the disk caches. Content is UTF-8 text.
 */
@Singleton
public class FileManager {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Inject
    public FileManager() {
    }

    /**
     * Replaces the file's content. It is written to a side file first and then renamed, so a
     * reader never sees half a file. A failed write is dropped: the cache then simply misses.
     */
    public void writeToFile(File file, String fileContent) {
        File temp = new File(file.getPath() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            out.write(fileContent.getBytes(UTF_8));
        } catch (IOException e) {
            temp.delete();
            return;
        } finally {
            close(out);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }

    /**
     * Returns the whole content, or null when the file is missing or cannot be read.
     */
    public String readFileContent(File file) {
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] content = new byte[(int) file.length()];
            int read = 0;
            while (read < content.length) {
                int n = in.read(content, read, content.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(content, 0, read, UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public boolean exists(File file) {
        return file.exists();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }
}
