/*
 * Exercises the cover loader's cache against a temporary video whose frame at time 0 is a 72 x 128
 * bitmap given to Robolectric's metadata retriever. The cover's modified time serves as a marker.
 * A second load must leave it at 1000, while a load after remove must write the file again at the
 * same path.
 */
package com.ss.android.ugc.aweme.shortvideo;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.ss.android.ugc.aweme.shortvideo.util.VideoCoverLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import bolts.Task;

/** A video's cover for publishing: made from its first frame once, then taken from the cache. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverLoaderTest {
    /**
     * Polls until the bolts task completes. A faulted task fails the test with the task's error as
     * cause; otherwise the result is cast to the cover path.
     */
    private static String await(Task<Object> task) {
        waitUntil(task::isCompleted);
        if (task.isFaulted()) {
            throw new AssertionError(task.getError());
        }
        return (String) task.getResult();
    }

    @Test
    public void coverIsMadeOnceAndMadeAgainAfterRemoval() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = File.createTempFile("publish", ".mp4");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));

        String cover = await(VideoCoverLoader.load(context, video.getAbsolutePath()));
        assertTrue(new File(cover).isFile());
        // The cover must be a real file inside the app's cache directory.
        assertTrue(cover.startsWith(context.getCacheDir().getAbsolutePath()));
        // Stamping the file with 1000 lets the next load show whether it wrote the file again or
        // returned the cached one unchanged.
        new File(cover).setLastModified(1000);
        assertEquals(cover, await(VideoCoverLoader.load(context, video.getAbsolutePath())));
        assertEquals(1000, new File(cover).lastModified());

        // remove is awaited too, so the load below cannot run before the cover is gone.
        await(VideoCoverLoader.remove(context, video.getAbsolutePath()));
        assertEquals(cover, await(VideoCoverLoader.load(context, video.getAbsolutePath())));
        assertTrue(new File(cover).lastModified() != 1000);
    }
}
