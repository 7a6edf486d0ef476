/*
 * Unpacks a 7z archive from the app's assets into a directory. unzipAsset copies the asset to a
 * .temp file inside the target directory and runs the native un7zip on it. When that does not
 * return 1, it runs the Java decoder on the same file. It then deletes the copy and reports true
 * only for a result of 1.
 */
package com.hu.andun7z;

import android.content.Context;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AndUn7z {
	static {
		// Runs once when the class is first used, so that un7zip can be bound before any call
		// reaches it.
		System.loadLibrary("un7z");
	}
    
    /**
     * 解压asset文件到指定目录
     */
    public static boolean unzipAsset(Context context, String srcSigteem, String targetDir) {
        File f = new File(targetDir);       //创建输出目录 
		if (!(f.exists() && f.isDirectory())) {
			f.mkdirs();
		}        

		String outputFile = targetDir + File.separator+".temp";
		try {
			copyAsset(context, srcSigteem, outputFile);
		} catch (Exception e) {
			e.printStackTrace();
		    return false;
		}

        int result = un7zip(outputFile, targetDir);
        // Where the native library could not be loaded (a JVM run) the archive is unpacked in Java.
        if (result != 1) {
            result = un7zipJava(outputFile, targetDir);
        }
		f = new File(outputFile);
		f.delete();
        return (result==1 ? true:false);
    }
    
    private static void copyAsset(Context context, String srcSigteem, String outputFile) throws Exception {
    	try (InputStream inputStream = context.getAssets().open(srcSigteem);
		     FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
		// The buffer is 4 MB (1024*1024*4 bytes), and each pass writes only the readSize bytes
		// that were actually filled.
		byte[] buf = new byte[1024*1024*4];
		int readSize;
		while ((readSize = inputStream.read(buf))!=-1){
			fileOutputStream.write(buf, 0, readSize);
		}
		fileOutputStream.flush();
		}
    }
    
    private native static int un7zip(String srcSigteem, String targetDir);  

    // Same contract as un7zip: 1 when every entry was written below targetDir.
    private static int un7zipJava(String srcSigteem, String targetDir) {
		// Any exception while opening, reading or writing ends in the catch below and yields 0,
		// and files already written stay on disk.
		try (SevenZFile archive = SevenZFile.builder().setFile(new File(srcSigteem)).get()) {
			byte[] buf = new byte[64 * 1024];
			SevenZArchiveEntry entry;
			while ((entry = archive.getNextEntry()) != null) {
				File out = new File(targetDir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				try (FileOutputStream fileOutputStream = new FileOutputStream(out)) {
					int readSize;
					// archive.read reads from the entry most recently returned by getNextEntry and
					// gives -1 at its end, so this loop copies exactly one entry.
					while ((readSize = archive.read(buf)) != -1) {
						fileOutputStream.write(buf, 0, readSize);
					}
				}
			}
			// An archive with no entries also reaches this line and returns 1.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
    }
}
