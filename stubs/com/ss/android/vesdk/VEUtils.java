// Stand-in for the maker's video editing engine (VE SDK, com.ss.android.vesdk), which no registry
// serves. The engine is not rebuilt: frames are read with the platform's MediaMetadataRetriever.
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;

public final class VEUtils {
    private VEUtils() {
    }

    /**
     * Decodes the frames at the given times (ms) of the video, scaled to width (and height, or the
     * video's ratio when it is -1), and hands each to the processor with its time, until it answers
     * false. Returns 0, or a negative number when the file cannot be read.
     */
    public static int getVideoFrames2(String path, int[] ptsMs, int width, int height, boolean accurate, FrameProcessor processor) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (int pts : ptsMs) {
                Bitmap frame = retriever.getFrameAtTime(pts * 1000L,
                        accurate ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                int h = height > 0 ? height : Math.max(1, Math.round(frame.getHeight() * (float) width / Math.max(1, frame.getWidth())));
                Bitmap scaled = Bitmap.createScaledBitmap(frame, width, h, true);
                ByteBuffer buffer = ByteBuffer.allocate(scaled.getByteCount());
                scaled.copyPixelsToBuffer(buffer);
                if (!processor.processFrame(buffer, scaled.getWidth(), scaled.getHeight(), pts)) {
                    break;
                }
            }
            return 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The engine's other name for getVideoFrames2: the frames at the times (ms), scaled, to the processor. */
    public static int getVideoFrames(String path, int[] ptsMs, int width, int height, boolean accurate, FrameProcessor processor) {
        return getVideoFrames2(path, ptsMs, width, height, accurate, processor);
    }
}
