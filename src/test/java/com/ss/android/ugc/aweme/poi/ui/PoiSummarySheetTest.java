package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The POI summary sheet, opened from the launcher as a video page would open it. */
@RunWith(RobolectricTestRunner.class)
public class PoiSummarySheetTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    @Test
    public void sheetShowsThePlaceAndCollectsIt() {
        PoiTests.login();
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Place summary sheet", PoiPanelActivity.class);
        PoiDetailSmallModalViewDialogFragment sheet =
                (PoiDetailSmallModalViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("small_modal");
        waitUntil("the place", () -> sheet.getContainerLayout().getVisibility() == View.VISIBLE);
        View root = sheet.requireView();
        assertEquals("鼎泰丰(新天地店)", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.poi_rank_number)).getText().toString());
        assertEquals("人均 ¥150", ((TextView) root.findViewById(R.id.price)).getText().toString());
        TextView hint = root.findViewById(R.id.hint);
        assertEquals("收藏", hint.getText().toString());

        root.findViewById(R.id.action_container).performClick();
        waitUntil("the collect answer", () -> "2401".equals(com.bytedance.ies.ugc.aweme.network.local.LocalData
                .state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois").get(0).getAsJsonObject()
                .getAsJsonObject("poi_info").get("collect_count").getAsString()));
        assertEquals("已收藏", hint.getText().toString());
    }
}
