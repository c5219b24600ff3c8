/*
 * Exercises the detail activity in two ways. openFromSummarySheet goes through the launcher's
 * summary sheet and follows the intent that the sheet's spu_btn starts. The other tests build
 * PoiDetailActivity directly from a PoiBundle that carries only a POI id. setUp resets the local
 * server and logs in before every test. Each test waits on asynchronously loaded views, then
 * checks header text, tabs, clipboard contents, popups and the intents started for the route, map,
 * hot list and feed pages.
 */
package com.ss.android.ugc.aweme.poi.ui.detail;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.ui.PoiDetailSmallModalViewDialogFragment;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;
import com.ss.android.ugc.aweme.poi.ui.PoiRouteActivity;
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiDetailTabFragment;
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiRateFlowFeedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The POI detail page, opened from the summary sheet's "more": the place, its tabs and videos, collect, more and back;
 * its header (name, rank, address, pictures) and the way to the place.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailPageTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
        // The collect in the first test needs a signed-in user; signed out, the same tap opens the
        // login page, as the summary sheet test shows.
        PoiTests.login();
    }

    /**
     * Taps spu_btn once the sheet shows and checks that the started intent targets
     * PoiDetailActivity. It then builds and sets up that activity from the same intent, so the
     * page gets exactly the extras the sheet passed.
     */
    private PoiDetailActivity openFromSummarySheet() {
        PoiPanelActivity sheetHost = PoiTests.openLauncherEntry("Place summary sheet", PoiPanelActivity.class);
        PoiDetailSmallModalViewDialogFragment sheet =
                (PoiDetailSmallModalViewDialogFragment) sheetHost.getSupportFragmentManager().findFragmentByTag("small_modal");
        waitUntil("the sheet", () -> sheet.getContainerLayout().getVisibility() == View.VISIBLE);
        sheet.requireView().findViewById(R.id.spu_btn).performClick();
        // The shadow only records the intent; the detail activity does not exist until it is built
        // from that intent below.
        Intent opened = shadowOf(sheetHost).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PoiDetailActivity.class, opened).setup().get();
    }

    @Test
    public void showsThePlaceWithItsVideosAndCollectsIt() {
        PoiDetailActivity page = openFromSummarySheet();
        // The null check comes first because the name view may not be inflated until the detail
        // fragment attaches.
        waitUntil("the place", () -> page.findViewById(R.id.poi_detail_name) != null
                && "鼎泰丰(新天地店)".equals(((TextView) page.findViewById(R.id.poi_detail_name)).getText().toString()));
        waitUntil("its tabs", () -> AppTestSupport.findText(
                page.findViewById(R.id.tabs_indicator), "点评", true) != null);
        RecyclerView videos = page.findViewById(R.id.recyclerView);
        waitUntil("its videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 5);

        page.findViewById(R.id.collect_container).performClick();
        // This is the same server-state poll as in the summary sheet test: a count of 2401
        // confirms the collect request was answered before the label is read.
        waitUntil("the collect answer", () -> "2401".equals(com.bytedance.ies.ugc.aweme.network.local.LocalData
                .state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois").get(0).getAsJsonObject()
                .getAsJsonObject("poi_info").get("collect_count").getAsString()));
        assertEquals("已收藏", ((TextView) page.findViewById(R.id.collect_text)).getText().toString());

        page.findViewById(R.id.more_action_btn).performClick();
        // The more popup belongs to the detail tab fragment tagged "poi_detail", not to the
        // activity.
        PoiDetailTabFragment detail = (PoiDetailTabFragment) page.getSupportFragmentManager().findFragmentByTag("poi_detail");
        assertTrue(detail.getMorePopup().isShowing());
        // Tapping the copy entry should put the address on the system clipboard, which is read
        // back through ClipboardManager.
        AppTestSupport.findText(detail.getMorePopup().getContentView(), "复制地址", false).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("上海市黄浦区马当路245号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.back_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void headerShowsThePlaceAndItsPicturesAndOpensTheRoute() {
        PoiDetailActivity page = openFromSummarySheet();
        // The banner pager becomes visible only once the pictures have loaded, and the indicator
        // checks below depend on that.
        waitUntil("the header", () -> page.findViewById(R.id.poi_banner_pager) != null
                && page.findViewById(R.id.poi_banner_pager).getVisibility() == View.VISIBLE);
        View header = page.findViewById(R.id.poi_detail_header);
        assertNotNull(AppTestSupport.findText(header, "鼎泰丰(新天地店)", true));
        assertNotNull(AppTestSupport.findText(header, "上海小吃热门榜第3名", true));
        assertNotNull(AppTestSupport.findText(header, "上海市黄浦区马当路245号", true));
        ViewPager banner = page.findViewById(R.id.poi_banner_pager);
        // The indicator reads as position plus one over the total: 1/3 at item 0. Moving to item 1
        // without smooth scrolling switches pages at once, so the indicator reads 2/3 straight
        // after.
        assertEquals("1/3", ((TextView) page.findViewById(R.id.poi_banner_indicator)).getText().toString());
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        assertEquals("2/3", ((TextView) page.findViewById(R.id.poi_banner_indicator)).getText().toString());

        // The route button starts PoiRouteActivity; the test builds that activity from the same
        // intent to check its address and its nearby-places text.
        page.findViewById(R.id.poi_route_btn).performClick();
        Intent route = shadowOf(page).getNextStartedActivity();
        assertEquals(PoiRouteActivity.class.getName(), route.getComponent().getClassName());
        PoiRouteActivity routePage = Robolectric.buildActivity(PoiRouteActivity.class, route).setup().get();
        assertEquals("上海市黄浦区马当路245号", ((TextView) routePage.findViewById(R.id.poi_route_address)).getText().toString());
        assertNotNull(AppTestSupport.findText(routePage.getWindow().getDecorView(), "附近有 12 个热门地点", true));
        routePage.findViewById(R.id.poi_route_open_map).performClick();
        // The map intent's data starts with a geo: URI, latitude first and then longitude, which
        // are the same coordinates the next test puts on its PoiStruct.
        assertTrue(shadowOf(routePage).getNextStartedActivity().getData().toString().startsWith("geo:31.2195,121.4737"));
    }

    @Test
    public void openMapWithoutAMapAppStaysOnTheRoute() {
        // A PoiStruct built by hand carries only a name and coordinates, which is enough for the
        // route page without asking the server.
        PoiStruct poi = new PoiStruct();
        poi.setPoiName("鼎泰丰(新天地店)");
        poi.setPoiLatitude("31.2195");
        poi.setPoiLongitude("121.4737");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiRouteActivity.class).putExtra(PoiRouteActivity.EXTRA_POI, poi);
        PoiRouteActivity routePage = Robolectric.buildActivity(PoiRouteActivity.class, intent).setup().get();
        // With checkActivities(true), Robolectric throws on a start whose intent no activity
        // resolves. The open-map click therefore runs with no map app present, and the test passes
        // only if that failure leaves the page open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        routePage.findViewById(R.id.poi_route_open_map).performClick();
        assertFalse(routePage.isFinishing());
    }

    @Test
    public void longPressOnTheAddressOffersToCopyIt() {
        PoiBundle bundle = new PoiBundle();
        // Only the POI id is set; the page fetches everything else about the place from the local
        // server.
        bundle.setPoiId("6601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi_bundle", bundle);
        PoiDetailActivity page = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        waitUntil("the address", () -> page.findViewById(R.id.poi_detail_address) != null
                && "上海市黄浦区马当路245号".equals(((TextView) page.findViewById(R.id.poi_detail_address)).getText().toString()));
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(page.findViewById(R.id.poi_detail_address).performLongClick());
        // The copy sheet opens as a dialog, so it is found through ShadowDialog rather than
        // through the page's views.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(AppTestSupport.findText(sheet.getWindow().getDecorView(), "上海市黄浦区马当路245号", true));
        sheet.findViewById(R.id.poi_action_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("上海市黄浦区马当路245号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also dismisses the sheet, which is why it is no longer showing after the
        // clipboard check.
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void aTapOnTheMapOpensThePlaceInAMapApp() {
        PoiBundle bundle = new PoiBundle();
        bundle.setPoiId("6601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi_bundle", bundle);
        PoiDetailActivity page = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        PoiDetailTabFragment detail = (PoiDetailTabFragment) page.getSupportFragmentManager().findFragmentByTag("poi_detail");
        // Waits until the fragment holds the loaded PoiStruct, because the map intent is built
        // from its coordinates and name.
        waitUntil("the place", () -> detail.getPoiStruct() != null);
        page.findViewById(R.id.poi_detail_map).performClick();
        // The expected URI adds the name as a query encoded with Uri.encode, so the parentheses
        // and non-ASCII characters compare in their encoded form.
        assertEquals("geo:31.2195,121.4737?q=" + android.net.Uri.encode("鼎泰丰(新天地店)"),
                shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void classicHeaderShowsTheHotListEntrySimilarPlacesAndTheCollectTip() {
        PoiBundle bundle = new PoiBundle();
        // Id 6602 loads a place whose header has the hot-list entry, the similar-places link and
        // the collect tip.
        bundle.setPoiId("6602");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi_bundle", bundle);
        PoiDetailActivity page = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        waitUntil("the hot-list entry", () -> page.findViewById(R.id.ll_dou_hot_container) != null
                && page.findViewById(R.id.ll_dou_hot_container).getVisibility() == View.VISIBLE);
        assertEquals("上海景点热榜", ((TextView) page.findViewById(R.id.tv_dou_hot_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_similar_locations).getVisibility());
        // The collect tip is a PopupWindow that appears later, so the latest popup on the shadow
        // application is polled until it is showing.
        waitUntil("the collect tip", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("收藏地点，下次出发不迷路",
                ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString());

        page.findViewById(R.id.ll_dou_hot_container).performClick();
        assertEquals("https://www.example.com/poi/hot?city=310000", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingsTabShowsTheRatingVideosOpensOneAmongThemAndTheWebTabItsPage() {
        PoiBundle bundle = new PoiBundle();
        // Id 6603 gives a page with three tabs, where index 1 holds the rating feed and index 2
        // holds the web tab.
        bundle.setPoiId("6603");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi_bundle", bundle);
        PoiDetailActivity page = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        ViewPager tabs = page.findViewById(R.id.tabs_viewpager);
        waitUntil("its tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        tabs.setCurrentItem(1, false);
        // tab() returns null until the pager has created the rating page, so its result is checked
        // before the list is read.
        waitUntil("the rating videos", () -> tab(page, PoiRateFlowFeedFragment.class) != null
                && ((RecyclerView) tab(page, PoiRateFlowFeedFragment.class).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 5);
        // A tapped rating video opens among the rating videos, at itself.
        RecyclerView rates = tab(page, PoiRateFlowFeedFragment.class).requireView().findViewById(R.id.recyclerView);
        // Without this measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition(1) would return null.
        rates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rates.layout(0, 0, 1080, 1920);
        rates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.poi_grid_cover).performClick();
        DetailPoiPanelActivity feed = Robolectric.buildActivity(DetailPoiPanelActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitUntil("the feed", () -> feed.findViewById(R.id.detail_poi_pager) != null);
        ViewPager pager = feed.findViewById(R.id.detail_poi_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The feed opens at index 1, which matches the tapped adapter position 1.
        assertEquals(1, pager.getCurrentItem());
        tabs.setCurrentItem(2, false);
        waitUntil("the guide", () -> tab(page, PoiDetailCrossPlatformFragment.class) != null);
        // The web tab gets the page address it loads in its arguments, under the key "url".
        assertEquals("https://www.example.com/poi/6603/guide", tab(page, PoiDetailCrossPlatformFragment.class).requireArguments().getString("url"));
    }

    /**
     * Returns the first fragment of the given type that the activity's support fragment manager
     * lists, or null. Fragments nested inside other fragments' child managers are not searched.
     */
    private static <T extends Fragment> T tab(PoiDetailActivity page, Class<T> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
