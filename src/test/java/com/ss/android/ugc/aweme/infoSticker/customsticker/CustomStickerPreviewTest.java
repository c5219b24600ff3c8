/*
 * Checks that an image picked through the info sticker panel's Custom action opens
 * EditPreviewStickerScene as the panel's newest child fragment. The scene must report the
 * picture's size and close without finishing the activity. The test answers the GET_CONTENT
 * request itself with a PNG that picture draws into the cache directory. await polls each
 * condition while driving the main looper.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.infoSticker.InfoStickerFragment;
import com.ss.android.ugc.aweme.infoSticker.customsticker.scene.EditPreviewStickerScene;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom sticker: an image picked from the info-sticker panel opens in the preview over the panel; close leaves it. */
@RunWith(RobolectricTestRunner.class)
public class CustomStickerPreviewTest {
    /**
     * Polls done for up to 10 seconds of wall time. Each round advances the main looper by 100 ms
     * of simulated time so posted and delayed work can run, then sleeps 10 ms. A timeout or an
     * interruption surfaces as an AssertionError naming what was awaited.
     */
    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * subject is {x, y, width, height}. Only that rectangle is painted opaque; TYPE_INT_ARGB
     * starts every pixel fully transparent. For example, {10, 5, 20, 30} on a 60 by 40 image fills
     * x 10 to 29 and y 5 to 34.
     */
    private static File picture(int width, int height, int[] subject) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = subject[1]; y < subject[1] + subject[3]; y++) {
            for (int x = subject[0]; x < subject[0] + subject[2]; x++) {
                image.setRGB(x, y, 0xFFCC3344);
            }
        }
        // The file name is fixed, so a second call within one run would overwrite the first
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void pickedImageOpensInThePreviewOverThePanel() throws Exception {
        FragmentActivity activity = launchEntry("Info stickers");
        InfoStickerFragment panel = (InfoStickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        findText(panel.getView(), "Custom", true).performClick();
        // The Custom tap must start an activity for result. Its intent is read back and passed
        // unchanged to receiveResult, so the answer is matched to that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = picture(60, 40, new int[]{10, 5, 20, 30});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The preview is expected as the last child fragment of the panel, which puts it on top of
        // the panel.
        Fragment shown = panel.getChildFragmentManager().getFragments().get(panel.getChildFragmentManager().getFragments().size() - 1);
        assertTrue(shown instanceof EditPreviewStickerScene);
        EditPreviewStickerScene scene = (EditPreviewStickerScene) shown;
        // The scene's width and height must come to the picture's 60 by 40, which shows it read
        // the picked file.
        await("image size", () -> scene.getImageWidth() == 60 && scene.getImageHeight() == 40);
        assertEquals(View.VISIBLE, scene.originalView.getVisibility());
        findText(scene.getView(), "Close", true).performClick();
        // Close must remove the scene from the panel while leaving the host activity running.
        await("preview closed", () -> !scene.isAdded());
        assertTrue(!activity.isFinishing());
    }
}
