/*
 * Produces a video thumbnail bitmap from a file path, choosing an implementation once in the
 * static initializer by API level. At level 10 and above, V10Impl grabs a frame with
 * MediaMetadataRetriever and scales it itself. Below that, BaseImpl delegates to ThumbnailUtils
 * with the kind and ignores the size arguments. Both public static methods forward to the shared
 * IMPL, which is set before either can run.
 */
package com.bytedance.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;

public class GingerBreadV10Compat {
  static GingerBreadV10Compat.BaseImpl IMPL;

  public static Bitmap createVideoThumbnail(String filePath, int kind, int width) {
    return IMPL.createVideoThumbnail(filePath, kind, width);
  }

  public static Bitmap createVideoThumbnail(String filePath, int kind, int width, int height) {
    return IMPL.createVideoThumbnail(filePath, kind, width, height);
  }

  static {
    if(Build.VERSION.SDK_INT >= 10) {
      IMPL = new GingerBreadV10Compat.V10Impl();
    } else {
      IMPL = new GingerBreadV10Compat.BaseImpl();
    }

  }

  static class V10Impl extends GingerBreadV10Compat.BaseImpl {
    V10Impl() {
      super();
    }

    @Override
    public Bitmap createVideoThumbnail(String filePath, int kind, int width) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      Bitmap frame;
      try {
        retriever.setDataSource(filePath);
        // A negative time asks the retriever for a representative frame rather than one at a fixed
        // position.
        frame = retriever.getFrameAtTime(-1L);
      } catch (RuntimeException e) {
        // A bad path or an unreadable file ends as a null result rather than an exception to the
        // caller.
        frame = null;
      } finally {
        try {
          // Release runs on both paths so the retriever is freed, and its own exceptions are
          // swallowed so they cannot replace the result.
          retriever.release();
        } catch (Exception ignored) {
          ;
        }
      }

      // Frames wider than width are scaled down to width, keeping the aspect ratio.
      if(frame != null && width > 0 && frame.getWidth() > width) {
        // Example: a 1920x1080 frame with width 320 gives round(1080 * 320 / 1920) = 180; the max
        // keeps very wide frames at least 1 pixel tall.
        int height = Math.max(1, Math.round(frame.getHeight() * (float) width / frame.getWidth()));
        frame = Bitmap.createScaledBitmap(frame, width, height, true);
      }

      return frame;
    }

    @Override
    public Bitmap createVideoThumbnail(String filePath, int kind, int width, int height) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      Bitmap frame;
      try {
        retriever.setDataSource(filePath);
        frame = retriever.getFrameAtTime(-1L);
      } catch (RuntimeException e) {
        frame = null;
      } finally {
        try {
          retriever.release();
        } catch (Exception ignored) {
          ;
        }
      }

      if(frame == null) {
        return null;
      }

      // Unlike the three-argument version, this stretches to exactly width by height without
      // keeping the aspect ratio; createScaledBitmap throws if either size is not positive.
      return Bitmap.createScaledBitmap(frame, width, height, true);
    }
  }

  static class BaseImpl {
    BaseImpl() {
    }

    public Bitmap createVideoThumbnail(String filePath, int kind, int width) {
      return ThumbnailUtils.createVideoThumbnail(filePath, kind);
    }

    public Bitmap createVideoThumbnail(String filePath, int kind, int width, int height) {
      return ThumbnailUtils.createVideoThumbnail(filePath, kind);
    }
  }
}
