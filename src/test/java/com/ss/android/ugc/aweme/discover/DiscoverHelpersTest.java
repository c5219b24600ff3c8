/*
 * Checks two standalone helpers used by discovery: DiscoverLoadingLayout's height and messages per
 * state, and the ImageLoader that ServiceManager supplies for vision search. The footer is
 * measured at an exact width of 1080 with an unspecified height, once before and once after
 * setState, so the measured height shows whether it takes space. The loader test checks which view
 * type each mode number creates, then that displayImage carries the SearchParams border and ratio
 * into the Fresco rounding params.
 */
package com.ss.android.ugc.aweme.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.discover.adapter.DiscoverLoadingLayout;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.visionsearch.params.ImageLoader;
import com.ss.android.ugc.aweme.visionsearch.params.SearchParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverHelpersTest {
    @Test
    public void theLoadingFooterShowsOneFaceAndIsFlatWhileLoading() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DiscoverLoadingLayout footer = new DiscoverLoadingLayout(activity);
        // Height spec 0 is UNSPECIFIED with size 0, so the measured height is the layout's own
        // choice; in its initial state that is 0.
        footer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        assertEquals(0, footer.getMeasuredHeight());

        // After setState(0, 2) the footer takes height and shows the load-failed retry text, while
        // its network-error text stays GONE.
        footer.setState(0, 2);
        footer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        assertTrue(footer.getMeasuredHeight() > 0);
        assertNotNull(com.ss.android.ugc.aweme.social.SocialTestUtil.findText(footer, "Could not load, tap to retry"));
        assertEquals(View.GONE, com.ss.android.ugc.aweme.social.SocialTestUtil.findText(footer, "Network error, tap to retry").getVisibility());
    }

    @Test
    public void theVisionSearchImageLoaderMakesTheAskedViewAndRoundsWithTheGivenBorder() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageLoader loader = ServiceManager.get().getService(ImageLoader.class);
        // Mode 1 yields an AvatarImageView and mode 0 a RemoteImageView; only the latter is used
        // below, because it exposes a GenericDraweeHierarchy.
        assertTrue(loader.createImageView(activity, 1) instanceof AvatarImageView);
        ImageView image = loader.createImageView(activity, 0);
        assertTrue(image instanceof RemoteImageView);

        // The value given to setBackgroundRes is kept unchanged in backgroundRes and comes back as
        // the border colour; setRatio(8f) shows up as the first corner radius.
        SearchParams params = SearchParams.of("https://img.example/a.png").setRatio(8f).setBackgroundRes(0xff00ff00)
                .setHintRes(com.ss.android.ugc.aweme.R.drawable.white_round_corner_bg).setTitleRes(com.ss.android.ugc.aweme.R.drawable.lab_hot);
        assertEquals(0xff00ff00, params.backgroundRes);
        loader.displayImage(activity, image, params);
        GenericDraweeHierarchy hierarchy = ((RemoteImageView) image).getHierarchy();
        assertEquals(0xff00ff00, hierarchy.getRoundingParams().getBorderColor());
        // getCornersRadii holds two values per corner; index 0 is the top-left one, compared with
        // zero tolerance.
        assertEquals(8f, hierarchy.getRoundingParams().getCornersRadii()[0], 0f);
    }
}
