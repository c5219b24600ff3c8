/*
 * Checks three product panels for a logged-in user, each opened through a launcher entry on
 * PoiPanelActivity. The room sheet is taken as the latest dialog, laid out, checked row by row,
 * and its book button is pressed. The video's place card shows its price and collect count,
 * collects the place, and opens the room sheet. The themes list is laid out and its first row is
 * checked.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The room-booking sheet, a video's POI card and a place's themes, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PoiProductPanelsTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
        PoiTests.login();
    }

    /**
     * Reads the text of the TextView with the given id inside root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The list is measured 1080 px wide and at most 1920 px tall, then laid out at its measured
     * height. Its rows exist as children only after this, so getChildAt returns them; the same
     * list is returned so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void roomSheetListsRoomsBySupplierAndBooksOne() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Book a room at a place", PoiPanelActivity.class);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.poi_room_list);
        // The sheet holds five rows, with the supplier title first and the rooms after it.
        waitUntil("the rooms", () -> list.getAdapter().getItemCount() == 5);
        laidOut(list);
        assertEquals("小院订房", text(list.getChildAt(0), R.id.poi_spu_title));
        assertEquals("大床房", text(list.getChildAt(1), R.id.poi_room_name));
        assertEquals("25㎡·大床·含早", text(list.getChildAt(1), R.id.poi_room_desc));
        // The room in row 2 is sold out, so its button shows "已订完" and its divider line is hidden.
        assertEquals("已订完", text(list.getChildAt(2), R.id.poi_room_book_button));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.poi_room_divider_line).getVisibility());

        // Booking the room in row 1 opens r1 for place 6603 with enter_from=video.
        list.getChildAt(1).findViewById(R.id.poi_room_book_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://hotel.example/book/r1?poi_id=6603&enter_from=video", opened.getDataString());
    }

    @Test
    public void videoPoiCardShowsPriceCollectsAndOpensRooms() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Place card of a video", PoiPanelActivity.class);
        waitUntil("the card", () -> activity.findViewById(R.id.poi_large_card) != null);
        View card = activity.findViewById(R.id.poi_large_card);
        assertEquals("梧桐小院民宿", text(card, R.id.poi_name));
        assertEquals("¥480起", text(card, R.id.poi_price));
        assertEquals("900人收藏", text(card, R.id.poi_collect_num));
        assertEquals("订房", text(card, R.id.poi_room_book));
        assertEquals("收藏", text(card, R.id.poi_large_collect_txt));

        card.findViewById(R.id.poi_large_collect_layout).performClick();
        // The collected label changes only after the collect completes, so the test polls for it
        // instead of asserting at once.
        waitUntil("the collected state", () -> "已收藏".equals(text(card, R.id.poi_large_collect_txt)));

        card.findViewById(R.id.poi_bt_room_book).performClick();
        // The card's booking button opens the same PoiRoomBookDialog as the room sheet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PoiRoomBookDialog);
    }

    @Test
    public void themesOfAPlaceAreListed() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Themes of a place", PoiPanelActivity.class);
        waitUntil("the themes", () -> activity.findViewById(R.id.poi_theme_list) != null);
        RecyclerView list = laidOut(activity.findViewById(R.id.poi_theme_list));
        // Two themes are listed, with their video count shown under each title.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("夜景打卡", text(list.getChildAt(0), R.id.poi_theme_title));
        assertEquals("128个视频", text(list.getChildAt(0), R.id.poi_theme_des));
    }
}
