// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// Starts file downloads (see DownloadTask) and cancels running ones by id.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    /** Running downloads by id; a download leaves when it ends. */
    final Map<Integer, DownloadTask> running = new ConcurrentHashMap<>();

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    /** A new download to set up, e.g. with(ctx).url(u).name(n).savePath(dir).mainThreadListener(l).download(). */
    public static DownloadTask with(Context context) {
        return new DownloadTask(INSTANCE);
    }

    /** Stops the download with this id; its listener gets onCanceled. An unknown id does nothing. */
    public void cancel(int id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.cancel();
        }
    }
}
