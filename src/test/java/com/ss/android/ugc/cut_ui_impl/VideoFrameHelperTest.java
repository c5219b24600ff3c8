/*
 * Checks that VideoFrameHelper fills a FrameCache with strip thumbnails. Five 1280 by 720 frames
 * are registered with ShadowMediaMetadataRetriever half a second apart; the helper is started with
 * the video path, sizes, the cache and a callback, and the test waits until the callback is called
 * with true. The cache must then hold exactly five bitmaps, each 90 by 160.
 */
package com.ss.android.ugc.cut_ui_impl;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.ss.android.ugc.cut_ui_impl.process.clip.view.FrameCache;
import com.ss.android.ugc.cut_ui_impl.process.clip.view.VideoFrameHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import kotlin.Unit;

/** The clip strip's thumbnails: each frame of the video once, cropped to 9:16 and cached. */
@RunWith(RobolectricTestRunner.class)
public class VideoFrameHelperTest {
    @Test
    public void decodesEveryFrameOnceCroppedToNineBySixteen() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        for (int i = 0; i < 5; i++) {
            // Frame times are i times 500,000 microseconds, which is i times 500 milliseconds,
            // matching the cache keys read below.
            ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), i * 500_000L,
                    Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        }
        FrameCache cache = new FrameCache();
        AtomicBoolean lastRefresh = new AtomicBoolean();
        new VideoFrameHelper(video.getAbsolutePath(), 5, 500, 2, new Point(90, 160), new Point(1280, 720), cache,
                scroll -> {
                    if (scroll) {
                        lastRefresh.set(true);
                    }
                    return Unit.INSTANCE;
                });
        waitUntil(lastRefresh::get);
        // Five entries for five frames shows no frame was stored twice under different keys.
        assertEquals(5, cache.getCache().size());
        for (int i = 0; i < 5; i++) {
            Bitmap frame = cache.get(FrameCache.cacheKey(video.getAbsolutePath(), i * 500));
            // The 1280 by 720 landscape frames come back 90 by 160, the 9:16 size passed to the
            // helper.
            assertEquals(90, frame.getWidth());
            assertEquals(160, frame.getHeight());
        }
    }
}
