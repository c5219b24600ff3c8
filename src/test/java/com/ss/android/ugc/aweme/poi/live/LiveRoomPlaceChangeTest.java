/*
 * Walks the streamer through changing the live room's place. The streamer opens their panel from
 * the launcher, then the management sheet, chooses to change the place, searches in the place
 * search dialog and picks a result. The test then checks that room 7001 in the local POI data
 * points at place 6605 and that the panel shows the new name. roomPoi reads that binding straight
 * from the local data state, which @Before resets so each run starts from the original binding.
 */
package com.ss.android.ugc.aweme.poi.live;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.live.ui.LivePoiDialogForAnchor;
import com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity;
import com.ss.android.ugc.aweme.poi.search.POISearchDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The streamer changes the live room's place through the management sheet and the place search. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPlaceChangeTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    private static String roomPoi() {
        return LocalData.state("poi/poi.json").getAsJsonObject().getAsJsonObject("rooms").get("7001").getAsString();
    }

    @Test
    public void searchingAndPickingAPlaceBindsItToTheRoom() {
        PoiLiveRoomActivity activity = PoiTests.openLauncherEntry("Place of my live room (streamer)", PoiLiveRoomActivity.class);
        LivePoiDialogForAnchor panel = activity.getAnchorDialog();
        View content = panel.findViewById(R.id.contentView);
        waitUntil("the room's place", () -> content.getVisibility() == View.VISIBLE);

        panel.findViewById(R.id.poiManage).performClick();
        // getLatestDialog is read twice, first for the management sheet and then for the search
        // dialog that its change button opens, so these steps must stay in this order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exchange_poi).performClick();
        POISearchDialog search = (POISearchDialog) ShadowDialog.getLatestDialog();
        RecyclerView results = search.findViewById(R.id.poi_search_list);
        // Before anything is typed the dialog lists 7 nearby places, and typing 故宫 narrows the
        // list to 2.
        waitUntil("the places nearby", () -> results.getAdapter().getItemCount() == 7);

        ((EditText) search.findViewById(R.id.poi_search_input)).setText("故宫");
        waitUntil("the places found", () -> results.getAdapter().getItemCount() == 2);
        // The list is laid out by hand so that its rows exist, and the second row (child 1) is the
        // match that gets picked.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 1080, 4000);
        View row = results.getChildAt(1);
        assertEquals("故宫博物院", ((TextView) row.findViewById(R.id.poi_search_title)).getText().toString());

        row.findViewById(R.id.poi_search_item).performClick();
        // The dialog closes as soon as a place is picked. The room's new binding and the shown
        // name arrive later, and each is awaited separately.
        assertFalse(search.isShowing());
        waitUntil("the new place bound", () -> "6605".equals(roomPoi()));
        waitUntil("the new place shown", () -> "故宫博物院".equals(((TextView) content.findViewById(R.id.poiName)).getText().toString()));
    }
}
