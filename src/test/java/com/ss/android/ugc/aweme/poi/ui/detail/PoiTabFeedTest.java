/*
 * Opens two launcher entries that host a place's video list, waits for rows to attach and checks
 * the first video's description. The first test taps a cover and follows the started intent into
 * DetailPoiPanelActivity; the second checks that the list uses a one-column staggered grid.
 */
package com.ss.android.ugc.aweme.poi.ui.detail;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The videos tab of a place's page: its videos, the most played first; a tap opens one; its one-column form. */
@RunWith(RobolectricTestRunner.class)
public class PoiTabFeedTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    @Test
    public void showsThePlacesVideosAndATapOpensOne() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Videos tab of a place", PoiPanelActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills in asynchronously; at least four attached children means view holders for
        // positions 0 and 1 exist.
        waitUntil("the videos", () -> list.getChildCount() >= 4);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("蟹粉小笼测评", ((TextView) first.itemView.findViewById(R.id.poi_grid_desc)).getText().toString());
        // The adapter's count is one more than 4, hence the subtraction before the comparison.
        assertEquals(4, list.getAdapter().getItemCount() - 1);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.poi_grid_cover).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the tapped video's id as the string extra "id".
        assertEquals("8101", opened.getStringExtra("id"));
        // The place's videos open at the tapped one (the second most played), with the place bar under them.
        DetailPoiPanelActivity feed = Robolectric.buildActivity(DetailPoiPanelActivity.class, opened).setup().get();
        waitUntil("the place bar", () -> feed.findViewById(R.id.tv_poi_name) != null
                && "鼎泰丰(新天地店)".equals(((TextView) feed.findViewById(R.id.tv_poi_name)).getText().toString()));
        // The feed's pager sits at index 1, the same adapter position that was tapped.
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.detail_poi_pager)).getCurrentItem());
    }

    @Test
    public void oneColumnFeedShowsThePlacesVideosOneUnderAnother() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Videos of a place (one column)", PoiPanelActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait needs one attached child, so that position 0 has a holder, and all 5 adapter
        // items loaded.
        waitUntil("the videos", () -> list.getChildCount() >= 1 && list.getAdapter().getItemCount() == 5);
        // A span count of 1 on the staggered grid places each video under the one before it.
        assertEquals(1, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("蟹粉小笼测评", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.poi_grid_desc)).getText().toString());
    }
}
