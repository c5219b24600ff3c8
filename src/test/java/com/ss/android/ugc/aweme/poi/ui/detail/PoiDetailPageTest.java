package com.ss.android.ugc.aweme.poi.ui.detail;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.ui.PoiDetailSmallModalViewDialogFragment;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiDetailTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The POI detail page, opened from the summary sheet's "more": the place, its tabs and videos, collect, more and back. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailPageTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
        PoiTests.login();
    }

    private PoiDetailActivity openFromSummarySheet() {
        PoiPanelActivity sheetHost = PoiTests.openLauncherEntry("Place summary sheet", PoiPanelActivity.class);
        PoiDetailSmallModalViewDialogFragment sheet =
                (PoiDetailSmallModalViewDialogFragment) sheetHost.getSupportFragmentManager().findFragmentByTag("small_modal");
        waitUntil("the sheet", () -> sheet.getContainerLayout().getVisibility() == View.VISIBLE);
        sheet.requireView().findViewById(R.id.spu_btn).performClick();
        Intent opened = shadowOf(sheetHost).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PoiDetailActivity.class, opened).setup().get();
    }

    @Test
    public void showsThePlaceWithItsVideosAndCollectsIt() {
        PoiDetailActivity page = openFromSummarySheet();
        TextView name = page.findViewById(R.id.poi_detail_name);
        waitUntil("the place", () -> "鼎泰丰(新天地店)".equals(name.getText().toString()));
        waitUntil("its tabs", () -> AppTestSupport.findText(
                page.findViewById(R.id.tabs_indicator), "点评", true) != null);
        RecyclerView videos = page.findViewById(R.id.recyclerView);
        waitUntil("its videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 5);

        page.findViewById(R.id.collect_container).performClick();
        waitUntil("the collect answer", () -> "2401".equals(com.bytedance.ies.ugc.aweme.network.local.LocalData
                .state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois").get(0).getAsJsonObject()
                .getAsJsonObject("poi_info").get("collect_count").getAsString()));
        assertEquals("已收藏", ((TextView) page.findViewById(R.id.collect_text)).getText().toString());

        page.findViewById(R.id.more_action_btn).performClick();
        PoiDetailTabFragment detail = (PoiDetailTabFragment) page.getSupportFragmentManager().findFragmentByTag("poi_detail");
        assertTrue(detail.getMorePopup().isShowing());
        AppTestSupport.findText(detail.getMorePopup().getContentView(), "复制地址", false).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("上海市黄浦区马当路245号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.back_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
