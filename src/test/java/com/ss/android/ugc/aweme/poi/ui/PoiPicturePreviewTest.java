/*
 * Checks the full-screen picture preview of a place page. The test builds PoiDetailActivity
 * directly for place 6601, moves the header banner to its second picture and taps it. It then
 * checks the preview's indicator, waits until the picture has loaded, and swipes forward past the
 * last picture back to the first. Finally it closes the preview and checks that both the pager and
 * the indicator are removed from the page.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;
import com.ss.android.ugc.aweme.poi.preview.transfer.Transfer;
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A place's pictures opened full screen from the banner of its page's header. */
@RunWith(RobolectricTestRunner.class)
public class PoiPicturePreviewTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * The Transfer is taken as the parent of the preview pager. The helper returns null while no
     * pager is attached, which the test uses to detect that the preview has closed.
     */
    private static Transfer preview(Activity activity) {
        View found = activity.findViewById(R.id.poi_preview_pager);
        return found == null ? null : (Transfer) found.getParent();
    }

    @Test
    public void tapOpensThePicturesAndSwipesThroughThemWithoutEnd() {
        PoiBundle bundle = new PoiBundle();
        bundle.setPoiId("6601");
        // The place id reaches the activity inside a PoiBundle under the extra key poi_bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi_bundle", bundle);
        PoiDetailActivity activity = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        waitUntil("the banner", () -> activity.findViewById(R.id.poi_banner_pager) != null
                && activity.findViewById(R.id.poi_preview_thumbnail) != null);
        ViewPager banner = activity.findViewById(R.id.poi_banner_pager);
        // The banner moves one item without animation, so the new page is in place at once.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        waitUntil("the second picture", () -> banner.getChildCount() > 1);
        View second = null;
        // The page whose left edge equals the banner's scroll offset is the one currently shown.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() - banner.getScrollX() == 0) {
                second = banner.getChildAt(i);
            }
        }
        second.performClick();

        Transfer transfer = preview(activity);
        TextView indicator = activity.findViewById(R.id.poi_preview_indicator);
        // The indicator reads position over total, so "2/3" means the tapped second picture out of
        // three.
        assertEquals("2/3", indicator.getText().toString());
        // Swiping waits until the preview pager is visible and the current picture has loaded.
        waitUntil("the picture grown from the banner", () -> transfer.getViewPager().getVisibility() == View.VISIBLE
                && transfer.getTransAdapter().getTransferImage(transfer.getCurrentIndex()) != null
                && transfer.getTransAdapter().getTransferImage(transfer.getCurrentIndex()).isLoaded());

        ViewPager pages = transfer.getViewPager();
        // Moving two pages on from picture 2 gives 4, which wraps to 1 out of 3, so the indicator
        // reads "1/3".
        pages.setCurrentItem(pages.getCurrentItem() + 2, false);
        assertEquals("1/3", indicator.getText().toString());
        // The adapter holds more than three pages, so swiping continues past the last picture
        // instead of stopping.
        assertTrue(pages.getAdapter().getCount() > 3);

        transfer.dismiss();
        waitUntil("the preview closed", () -> preview(activity) == null);
        // Closing the preview also removes its indicator from the activity.
        assertNull(activity.findViewById(R.id.poi_preview_indicator));
    }
}
