// Stand-in for the maker's media engine library (com.ss.android.medialib), which no registry serves:
// the thumbnail extractor of a video. The native frame graph is not rebuilt: frames are read with
// the platform's MediaMetadataRetriever.
package com.ss.android.medialib.jni;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class FrameThumb {
    private MediaMetadataRetriever retriever;
    private int width;
    private int height;

    /** Opens the video for thumbnails of the given size; 0, or -1 when it cannot be read. */
    public synchronized int initVideoToGraph(String path, int width, int height) {
        unInitVideoToGraph();
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            this.width = width;
            this.height = height;
            return 0;
        } catch (RuntimeException e) {
            retriever = null;
            return -1;
        }
    }

    /** The frame at the time (ms), scaled to the size given at init; null when there is none. */
    public synchronized Bitmap getFrameThumb(int timeMs) {
        if (retriever == null) {
            return null;
        }
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (frame == null || width <= 0 || height <= 0) {
            return frame;
        }
        return Bitmap.createScaledBitmap(frame, width, height, true);
    }

    public synchronized void unInitVideoToGraph() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            retriever = null;
        }
    }
}
