/*
 * Starts GalleryActivity through GalleryLauncher from a bare activity. The test takes the intent
 * that launch started and builds the gallery with it, so the gallery gets exactly the extras that
 * launch set. It then checks that every pager page is a TransferImage with a controller set by the
 * gallery's loader, and that the name view shows the expected name when the picture list includes
 * a blank address.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery;

import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.view.image.TransferImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryLoaderTest {
    @Test
    public void theGallerysPicturesAreLoadedByItsLoader() {
        // A plain Activity is enough as the starting context. Its shadow records the intent that
        // launch starts.
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryLauncher.launch(goods, 1, 2, Arrays.asList("https://img.example/goods/3003/1.jpg", "https://img.example/goods/3003/2.jpg"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        ViewPager pager = gallery.findViewById(R.id.gallery_pager);
        // Laying out the pager makes it create its page views, so it has children to count.
        layOut(pager);
        // Two URLs were passed, so exactly two pages are expected.
        assertTrue(pager.getChildCount() == 2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // each picture is a gallery image page whose request the gallery's loader set
            assertTrue(((TransferImage) pager.getChildAt(i)).hasController());
        }
    }

    @Test
    public void aPictureWithoutAnAddressTakesItsNameAlong() {
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        // The names list has one entry per URL, including the blank one.
        GalleryLauncher.launch(goods, 2, 3, Arrays.asList("https://img.example/goods/3003/1.jpg", "", "https://img.example/goods/3003/2.jpg"),
                null, Arrays.asList("Red", "None", "Blue"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        // With these launch arguments, the name view shows the third entry's name.
        assertEquals("Blue", ((TextView) gallery.findViewById(R.id.gallery_name)).getText().toString());
    }
}
