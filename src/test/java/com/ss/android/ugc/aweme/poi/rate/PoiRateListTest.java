/*
 * Checks a product's rating list on PoiPanelActivity and the detail feed that opens from it. The
 * test waits until the adapter holds seven items, then reads each item's rate version. It lays the
 * list out so that rows can be fetched by position, checks the division row and a text-only row,
 * and then taps the first video. The activity started by that tap is built from its intent to
 * check the pager size and the place name.
 */
package com.ss.android.ugc.aweme.poi.rate;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity;
import com.ss.android.ugc.aweme.feed.utils.FeedEventBus;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig;
import com.ss.android.ugc.aweme.poi.rate.adapter.PoiOrderRateAdapter;
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateAction;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ratings of a product of a place: videos in two columns, then the ratings without video. */
@RunWith(RobolectricTestRunner.class)
public class PoiRateListTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    @Test
    public void ratingsWithVideoComeFirstThenTheOthersAfterADivision() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Ratings of a product of a place", PoiPanelActivity.class);
        RecyclerView list = activity.findViewById(R.id.poi_rate_list);
        // The adapter is set only once data arrives, so it is checked for null before the cast.
        waitUntil("the ratings", () -> list.getAdapter() != null && ((PoiOrderRateAdapter) list.getAdapter()).getBasicItemCount() == 7);
        PoiOrderRateAdapter adapter = (PoiOrderRateAdapter) list.getAdapter();
        int[] versions = new int[7];
        for (int i = 0; i < 7; i++) {
            // Each entry returned by the adapter's a(i) is cast to PoiRateConfig to read its
            // version.
            versions[i] = ((PoiRateConfig) adapter.a(i)).getRateVersion();
        }
        // Four rows with version 0 come first, then one row with version 2 at position 4 (the
        // division checked below), then two rows with version 1 (the ratings without video).
        assertEquals("[0, 0, 0, 0, 2, 1, 1]", java.util.Arrays.toString(versions));
        assertFalse(((DmtStatusView) activity.findViewById(R.id.poi_rate_status)).isLoading());

        // Until the list is measured and laid out, the layout manager holds no child views and
        // findViewByPosition returns null. The 20000 px height limit leaves room for all seven
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        View division = list.getLayoutManager().findViewByPosition(4);
        // The count of 2 in this text matches the two version-1 rows after the division.
        assertEquals("以下2条评价没有视频", ((TextView) division.findViewById(R.id.count)).getText().toString());
        View textOnly = list.getLayoutManager().findViewByPosition(5);
        assertEquals("@糖糖", ((TextView) textOnly.findViewById(R.id.userName)).getText().toString());

        list.getLayoutManager().findViewByPosition(0).performClick();
        // Tapping a video hands the feed a PoiSpuRateAction as its list model.
        assertTrue(FeedEventBus.getListModel() instanceof PoiSpuRateAction);
        // The detail feed shows the list's rating videos, with the place bar.
        DetailPoiPanelActivity feed = Robolectric.buildActivity(DetailPoiPanelActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The pager's four pages match the four version-0 rows.
        assertEquals(4, ((ViewPager) feed.findViewById(R.id.detail_poi_pager)).getAdapter().getCount());
        // The place bar fills in after the pager, so its name is polled rather than read at once.
        waitUntil("the place bar", () -> "梧桐小院民宿".equals(((TextView) feed.findViewById(R.id.tv_poi_name)).getText().toString()));
    }
}
