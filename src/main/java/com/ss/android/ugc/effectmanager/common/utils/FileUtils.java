package com.ss.android.ugc.effectmanager.common.utils;

import com.ss.android.ugc.tools.effect.download.DownloadProgressListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the effect platform's downloads. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Creates the file (or folder when isFile is false) with its missing parent folders. */
    public static boolean createFile(String path, boolean isFile) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        if (!isFile) {
            return file.mkdirs();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies in to out, telling the listener the percentage of length done (length -1: unknown). */
    public static void copyStream(InputStream in, OutputStream out, long length, DownloadProgressListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int lastProgress = -1;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
            if (listener != null && length > 0) {
                int progress = (int) (total * 100 / length);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgress(progress, total);
                }
            }
        }
    }
}
