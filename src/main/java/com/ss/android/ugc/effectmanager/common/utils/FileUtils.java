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

    /** Deletes the folder (or file) at the path with all it holds; a missing one is no error. */
    public static void removeDir(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Unzips the archive at zipPath into the folder at destDir, refusing entries that would land outside it. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        String root = dest.getCanonicalPath() + File.separator;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zipPath))) {
            java.util.zip.ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (java.io.FileOutputStream output = new java.io.FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        output.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
