/*
 * Checks the new place leaderboard screen. Opened from the launcher for Shanghai, it loads a
 * 12-row list titled 美食热门榜. Tapping the title opens a two-level type picker, and picking the
 * second first-level type and then its second sub-type closes the picker and reloads both the list
 * and the title. Opened by hand for city 110000, it shows the empty-list status text. @Before
 * resets the local data and clears NewRankCache.cache, so a list cached by one test is not served
 * to the next.
 */
package com.ss.android.ugc.aweme.poi.nearby;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.nearby.ui.NewRankCache;
import com.ss.android.ugc.aweme.poi.nearby.ui.PoiNewRankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new leaderboard of Shanghai: the picker shows the server's rank types; picking one loads its list. */
@RunWith(RobolectricTestRunner.class)
public class PoiNewRankPageTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
        NewRankCache.cache.clear();
    }

    /**
     * The list is laid out at most 4000 pixels high so that the rows to be read exist as children.
     * It is called again after each change of the list's data.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerSwitchesTheLeaderboard() {
        PoiNewRankActivity activity = PoiTests.openLauncherEntry("Place rankings (new)", PoiNewRankActivity.class);
        RecyclerView list = activity.findViewById(R.id.poi_new_rank_list);
        TextView title = activity.findViewById(R.id.poi_new_rank_title);
        waitUntil("the first leaderboard", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("上海 · 美食热门榜", title.getText().toString());

        title.performClick();
        // The picker is a popup, so its two lists are found from its content view rather than from
        // the activity.
        View popup = activity.getTypePopup().getContentView();
        RecyclerView first = laidOut(popup.findViewById(R.id.first_level_list));
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals("景点", text(first.getChildAt(1), R.id.type_name));
        // Tapping 景点 fills the second-level list with that category's types, and the second of
        // those is then picked.
        first.getChildAt(1).findViewById(R.id.type_name).performClick();
        RecyclerView second = laidOut(popup.findViewById(R.id.second_level_list));
        assertEquals("景点好评榜", text(second.getChildAt(1), R.id.type_name));
        second.getChildAt(1).findViewById(R.id.type_name).performClick();

        // The pick closes the popup at once, while the new title and list arrive later and are
        // awaited.
        assertFalse(activity.getTypePopup().isShowing());
        waitUntil("the picked leaderboard", () -> title.getText().toString().equals("上海 · 景点好评榜"));
        laidOut(list);
        assertEquals("南京路步行街", text(list.getChildAt(0), R.id.poi_rank_name));
    }

    @Test
    public void aCityWithoutEntriesSaysSo() {
        // The screen is opened for city 110000 with an empty second argument, and the local data
        // has no ranked places for that city.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiNewRankActivity.class)
                .putExtras(PoiNewRankActivity.launcherArgs("110000", ""));
        PoiNewRankActivity activity = Robolectric.buildActivity(PoiNewRankActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.poi_new_rank_status);
        waitUntil("the answer", () -> status.getVisibility() == View.VISIBLE);
        assertEquals("暂无上榜地点", status.getText().toString());
    }
}
