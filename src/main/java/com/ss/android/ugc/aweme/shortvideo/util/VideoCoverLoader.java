package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bolts.Task;

/**
 * A video's cover for the publish page: the first frame (or the frame the mode asks for), kept as a
 * file in the app's cache and reused until it is removed.
 */
public final class VideoCoverLoader {
    public static ChangeQuickRedirect patchRedirect;

    private VideoCoverLoader() {
    }

    /** Loads (or takes from the cache) the cover of the video, in the background: the cover file's path. */
    public static Task<Object> load(Context context, String videoPath) {
        return Task.callInBackground(new LoadCoverTask(context, videoPath));
    }

    /** Like load, with a cover already chosen (coverPath) or a frame time (mode, ms). */
    public static Task<Object> load(Context context, String videoPath, String coverPath, String mode) {
        return Task.callInBackground(new LoadCoverWithParamsTask(context, videoPath, coverPath, mode));
    }

    /** Forgets the cached cover of the video. */
    public static Task<Object> remove(Context context, String videoPath) {
        return Task.callInBackground(new RemoveCoverCacheTask(context, videoPath));
    }

    static String loadCover(Context context, String path) throws IOException {
        return loadCoverWithParams(context, path, null, "0");
    }

    static String loadCoverWithParams(Context context, String videoPath, String coverPath, String mode) throws IOException {
        CoverCacheEntry entry = CoverCacheEntry.obtain(context, videoPath);
        CoverCacheInfo cached = CoverCacheEntry.entries.get(entry.key);
        if (cached != null && new File(cached.filePath).exists()) {
            return cached.filePath;
        }
        String filePath;
        if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists()) {
            filePath = coverPath;
        } else {
            long timeMs = TextUtils.isEmpty(mode) ? 0 : Long.parseLong(mode);
            filePath = writeFrame(videoPath, timeMs, entry.file);
        }
        CoverCacheInfo info = new CoverCacheInfo();
        info.cacheKey = entry.key;
        info.filePath = filePath;
        info.timestamp = System.currentTimeMillis();
        CoverCacheEntry.entries.put(entry.key, info);
        return filePath;
    }

    private static String writeFrame(String videoPath, long timeMs, File target) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                throw new IOException("no frame at " + timeMs + " ms in " + videoPath);
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return target.getAbsolutePath();
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + videoPath, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
