package com.ss.android.ugc.aweme.playerservice.fresco;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.base.FrescoHelper;
import com.ss.android.ugc.aweme.playerservice.plugin.mediasession.SessionServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

/**
 * The background player's cover loader (no caller in the first commit or the build: driven on its own). A decoded
 * cover needs Fresco's native memory, which a JVM test cannot load, so the failure and no-address paths are read.
 */
@RunWith(RobolectricTestRunner.class)
public class FrescoCoverImageLoaderTest {
    @Test
    public void noAddressLoadsNothingAndAMissingCoverComesBackAsNoBitmap() {
        Context context = FrescoHelper.ensureInitialized(RuntimeEnvironment.getApplication());
        FrescoCoverImageLoader loader = SessionServiceFactory.INSTANCE.invoke();
        List<String> got = new CopyOnWriteArrayList<>();
        kotlin.jvm.functions.Function1<Bitmap, Unit> heard = bitmap -> {
            got.add(bitmap == null ? "none" : "bitmap");
            return Unit.INSTANCE;
        };
        loader.loadBitmap(null, heard);
        loader.loadBitmap(Uri.fromFile(new File(context.getCacheDir(), "gone.png")).toString(), heard);
        AppTestSupport.idleUntil("the failure", () -> !got.isEmpty());
        assertEquals(List.of("none"), got);
        loader.release();
    }
}
