/*
 * Runs the AR photo sticker flow through the sticker panel under Robolectric. The panel entry is
 * launched, its only grid item is tapped, and the activity started for a result is checked to be a
 * pick intent. A fake album result carrying a file URI is then delivered. The panel's photo view
 * must become visible with the URI's path as its content description, and clearing the sticker
 * hides it again.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop;

import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.await;
import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.shownGrid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** An AR photo sticker applied in the sticker panel opens the album, and the picked photo goes to the effect. */
@RunWith(RobolectricTestRunner.class)
public class PixaloopStickerTest {
    @Before
    public void setUp() {
        // Local data is reset so the panel loads the same stickers in every test.
        LocalData.reset();
    }

    @Test
    public void arPhotoStickerRunsOnThePhotoPickedInTheAlbum() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers: AR photo");
        await(() -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 1);
        assertEquals("Photo Loop", shownGrid(activity).getChildAt(0).getContentDescription());
        shownGrid(activity).getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The album may be opened after the tap rather than during it, so the test waits until a
        // started activity for result is queued.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // The result is delivered to the pick intent that was started, as the album would return
        // it; only the data URI is set.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/loop.jpg")));
        // Idling the main looper lets the posted result handling run before the photo view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photo = activity.findViewById(R.id.pixaloop_photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals("/sdcard/DCIM/loop.jpg", photo.getContentDescription());

        // Taking the sticker off resets the effect.
        activity.findViewById(R.id.img_clear_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, photo.getVisibility());
    }
}
