/*
 * Tests the square slides widget, which shows a video page followed by goods pictures in a
 * ViewPager, with a video/image tab switch and a picture counter. Each test opens the widget
 * through the store host and lays it out by hand with layOut so that its pager and tabs have
 * sizes. It then taps tabs, moves the pager or replaces the label, and reads the page count, the
 * current item, the visibility of each view and the counter text.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.StoreEntries;
import com.ss.android.ugc.aweme.commerce.StoreHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsPicturesTest {
    @Test
    public void videoPageThenPicturesCounted() {
        Activity activity = launchEntry("Goods pictures");
        View slides = activity.findViewById(R.id.store_host_result);
        layOut(slides);
        ViewPager pager = slides.findViewById(R.id.view_pager);
        TextView indicator = slides.findViewById(R.id.page_indicator);
        // There are four pages: the video page plus three pictures. The counter counts pictures
        // only, so pager item 1 reads "1/3" and item 3 reads "3/3".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, slides.findViewById(R.id.video_image_switch_tab).getVisibility());
        // On the video page the counter is hidden. It appears only once a picture page is current.
        assertEquals(View.GONE, indicator.getVisibility());

        slides.findViewById(R.id.image_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("1/3", indicator.getText().toString());

        // Passing false for smoothScroll switches the page at once, so the counter text can be
        // read on the next line without running an animation.
        pager.setCurrentItem(3, false);
        assertEquals("3/3", indicator.getText().toString());

        slides.findViewById(R.id.video_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void newDataDropsTheOldPages() {
        SquareSlidesLayout slides = launchEntry("Goods pictures").findViewById(R.id.store_host_result);
        layOut(slides);
        // A new label rebuilds the pages. The old video wrapper is detached from its parent, and
        // the pager is left with two child views.
        slides.setLabelText(null);
        assertNull(slides.getVideoWrapperView().getParent());
        assertEquals(2, ((ViewPager) slides.findViewById(R.id.view_pager)).getChildCount());
    }

    @Test
    public void aBlankLabelMakesNoVideoPage() {
        // A blank label with no images shows the default view. A blank label with one image makes
        // no video page, so there is nothing to switch to and the tab switch is hidden.
        assertEquals(View.VISIBLE, open(" ").findViewById(R.id.default_view).getVisibility());
        View slides = open(" ", "https://static.example/goods/p101.png");
        assertEquals(View.GONE, slides.findViewById(R.id.video_image_switch_tab).getVisibility());
    }

    /**
     * Opens the store host with a goods-pictures bundle built from this label and these images,
     * and returns its result view, the slides widget itself.
     */
    private static View open(String label, String... images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.goodsPictures(label, images));
        return Robolectric.buildActivity(StoreHostActivity.class, intent).setup().get().findViewById(R.id.store_host_result);
    }
}
