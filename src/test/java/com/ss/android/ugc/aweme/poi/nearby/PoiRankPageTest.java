/*
 * Checks JediPoiRankActivity's city hot-place list against the local POI data. It covers the
 * ranking and the district filter, the video leaderboard it opens in DetailPoiPanelActivity, and
 * favouriting a row. @Before resets the data, signs user 1001 in and clears
 * PoiStreetFeedCache.cacheMap, which the screen fills when it hands its places to the video
 * leaderboard. Answers arrive later on the main thread, so each check after a tap waits with
 * PoiTests.waitUntil.
 */
package com.ss.android.ugc.aweme.poi.nearby;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.jedi.arch.ag;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.model.rank.PoiAwemeRankStruct;
import com.ss.android.ugc.aweme.poi.nearby.adapter.PoiRankListAdapter;
import com.ss.android.ugc.aweme.poi.nearby.ui.JediPoiRankActivity;
import com.ss.android.ugc.aweme.poi.nearby.ui.PoiStreetFeedCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hot list of Shanghai's places, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PoiRankPageTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
        PoiTests.login();
        PoiStreetFeedCache.cacheMap.clear();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Scans the pois array of the live local data for the poi_info with this id. An absent id
     * throws AssertionError instead of returning null, so a wait that uses it fails at once.
     */
    private static JsonObject poi(String id) {
        for (JsonElement element : LocalData.state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois")) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("poi_info");
            if (info.get("poi_id").getAsString().equals(id)) {
                return info;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void cityListIsRankedAndNarrowedToADistrict() {
        JediPoiRankActivity activity = PoiTests.openLauncherEntry("Hot places of a city (leaderboard)", JediPoiRankActivity.class);
        RecyclerView list = activity.findViewById(R.id.poi_rank_list);
        // Shanghai's list holds 3 places, and rank numbers start at 1.
        waitUntil("the ranked places", () -> list.getAdapter().getItemCount() == 3);
        laidOut(list);
        assertEquals("外滩观景台", text(list.getChildAt(0), R.id.poi_rank_name));
        assertEquals("1", text(list.getChildAt(0), R.id.poi_rank_number));
        assertEquals("梧桐小院民宿", text(list.getChildAt(2), R.id.poi_rank_name));
        assertEquals("上海热门地点榜", text(activity.getWindow().getDecorView(), R.id.ihw));
        // The filter starts on the whole-city choice, 全上海.
        TextView filter = activity.findViewById(R.id.igz);
        assertEquals("全上海", filter.getText().toString());

        filter.performClick();
        assertTrue(activity.typePopup.isShowing());
        // The district popup lists 3 choices, and the third one, 徐汇区, is picked.
        RecyclerView districts = laidOut(activity.typePopup.getContentView().findViewById(R.id.poi_district_list));
        assertEquals(3, districts.getAdapter().getItemCount());
        assertEquals("徐汇区", text(districts.getChildAt(2), R.id.poi_district_name));
        districts.getChildAt(2).performClick();

        assertTrue(!activity.typePopup.isShowing());
        // Picking 徐汇区 narrows the list to 1 place and sets district code 310104 in the activity's
        // params.
        waitUntil("the district's places", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("徐汇区", filter.getText().toString());
        assertEquals("310104", activity.params.getDistrictCode());

        // Tapping the video board stores the shown list in PoiStreetFeedCache under the key
        // 010000/310104, whose second part is the chosen district code, and starts the feed.
        activity.findViewById(R.id.poi_rank_video_board).performClick();
        PoiAwemeRankStruct handed = PoiStreetFeedCache.cacheMap.get("010000/310104");
        assertNotNull(handed);
        assertEquals("梧桐小院民宿", handed.rankPoiInfoStructList.get(0).getPoiInfo().getPoiName());
        // The video leaderboard opens the videos of the district's places only, with the place bar of the one shown.
        DetailPoiPanelActivity feed = Robolectric.buildActivity(DetailPoiPanelActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil("the place bar", () -> feed.findViewById(R.id.tv_poi_name) != null
                && "梧桐小院民宿".equals(((TextView) feed.findViewById(R.id.tv_poi_name)).getText().toString()));
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.detail_poi_pager)).getAdapter().getCount());
    }

    /** The number of videos in the video leaderboard of the entry's hot list opened for the city. */
    private static int leaderboardVideos(String cityCode) {
        // The launcher entry's arguments are reused with city_code overridden, so one entry can be
        // checked for any city.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JediPoiRankActivity.class)
                .putExtras(AppTestSupport.entry("Hot places of a city (leaderboard)").arguments).putExtra("city_code", cityCode);
        JediPoiRankActivity activity = Robolectric.buildActivity(JediPoiRankActivity.class, intent).setup().get();
        // The wait is on the view model's async state reaching type ag, not on a row count,
        // because the lists checked here may stay empty.
        waitUntil("the list", () -> activity.getViewModel().getState().getAsync() instanceof ag);
        activity.findViewById(R.id.poi_rank_video_board).performClick();
        DetailPoiPanelActivity feed = Robolectric.buildActivity(DetailPoiPanelActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil("the feed", () -> feed.findViewById(R.id.detail_poi_pager) != null);
        // The page count of the feed's pager is the number of videos handed to the leaderboard.
        return ((ViewPager) feed.findViewById(R.id.detail_poi_pager)).getAdapter().getCount();
    }

    @Test
    public void videoLeaderboardHoldsTheVideosOfTheListsPlacesOnly() {
        // Shanghai's places have all 7 videos, Beijing's list has places without videos, 999999 has no list.
        assertEquals(7, leaderboardVideos("310000"));
        assertEquals(0, leaderboardVideos("110000"));
        assertEquals(0, leaderboardVideos("999999"));
    }

    @Test
    public void favouritingARowCollectsThePlaceAndPointsAtTheFavourites() {
        JediPoiRankActivity activity = PoiTests.openLauncherEntry("Hot places of a city (leaderboard)", JediPoiRankActivity.class);
        RecyclerView list = activity.findViewById(R.id.poi_rank_list);
        waitUntil("the ranked places", () -> list.getAdapter().getItemCount() == 3);
        laidOut(list);
        View row = list.getChildAt(1);
        // The second row is place 6601, which starts at 2400 collections.
        assertEquals("2400 人收藏", text(row, R.id.poi_rank_collect_count));

        // The count rises as soon as the row is tapped, before any answer. The stored collect_stat
        // of 6601 turning 1 shows the request reached the local server, and the favourite hint
        // popup is expected after that.
        row.findViewById(R.id.poi_rank_favorite).performClick();
        assertEquals("2401 人收藏", text(row, R.id.poi_rank_collect_count));
        waitUntil("the collect request", () -> poi("6601").get("collect_stat").getAsInt() == 1);
        waitUntil("the favourite hint", () -> PoiRankListAdapter.getFavoriteHintPopup() != null
                && PoiRankListAdapter.getFavoriteHintPopup().isShowing());
    }
}
