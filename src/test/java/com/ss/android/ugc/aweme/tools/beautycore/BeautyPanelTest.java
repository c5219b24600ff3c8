/*
 * Opens the beauty panel activity from the launcher. It checks the category tabs, the rows of the
 * shown category and the beauty nodes the activity's service publishes. rows lays out the list by
 * hand so its child views exist, and reads each row's name with a star when its badge indicator
 * shows. nodes reads tag and value from the service's live data. LocalData is reset after each
 * test, which undoes the category the second test adds to the effect data.
 */
package com.ss.android.ugc.aweme.tools.beautycore;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.tools.BeautyPanelActivity;
import com.ss.android.ugc.tools.ToolsTesting;
import com.ss.android.ugc.tools.view.widget.ItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's beauty panel: category tabs, an exclusive category's choice, and reset to the defaults. */
@RunWith(RobolectricTestRunner.class)
public class BeautyPanelTest {

    @After
    public void resetData() {
        LocalData.reset();
    }

    private static List<String> rows(BeautyPanelActivity activity) {
        RecyclerView list = activity.findViewById(R.id.beauty_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        // Height is capped at 400 by the measure spec, so only rows that fit are bound; the panels
        // here have at most three.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ItemView badge = row.findViewById(R.id.badge_view);
            // A star marks the row whose badge indicator is shown; in the tests below this is the
            // selected option.
            rows.add(((TextView) row.findViewById(R.id.beauty_name)).getText() + (badge.isIndicatorShown() ? "*" : ""));
        }
        return rows;
    }

    private static View row(BeautyPanelActivity activity, int position) {
        // Called only for its layout pass, so that the child at the given position exists.
        rows(activity);
        return ((RecyclerView) activity.findViewById(R.id.beauty_list)).getChildAt(position);
    }

    private static List<String> nodes(BeautyPanelActivity activity) {
        List<String> nodes = new ArrayList<>();
        // Null until the service publishes; treated as no nodes.
        List<BeautyItem> items = activity.service.getBeautyLiveData().getValue();
        if (items != null) {
            for (BeautyItem item : items) {
                nodes.add(item.tag + " " + item.value);
            }
        }
        return nodes;
    }

    @Test
    public void choosingInAnExclusiveCategoryReplacesItsOptionAndResetBringsBackTheDefault() {
        BeautyPanelActivity activity = ToolsTesting.open("Beauty panel");
        TabLayout tabs = activity.findViewById(R.id.beauty_tabs);
        // Two tabs, with the first tab's two rows showing.
        waitUntil(() -> tabs.getTabCount() == 2 && rows(activity).size() == 2);
        assertEquals(Arrays.asList("Smooth", "Whiten"), rows(activity));
        // Both beauties and the makeup category's default lipstick are on the camera from the
        // start.
        assertEquals(Arrays.asList("smooth 0.6", "whiten 0.3", "lip 0.5"), nodes(activity));
        View reset = activity.findViewById(R.id.beauty_reset);
        // Reset is not clickable while every value is at its default.
        assertFalse(reset.isClickable());

        tabs.getTabAt(1).view.performClick();
        // Runs the posted work so that the rows reflect the tab switch.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("No makeup", "Lipstick*", "Blush"), rows(activity));

        // Blush replaces lipstick in the exclusive category: the lip node goes, blush 0.4 appears
        // and reset becomes clickable.
        row(activity, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("No makeup", "Lipstick", "Blush*"), rows(activity));
        assertEquals(Arrays.asList("smooth 0.6", "whiten 0.3", "blush 0.4"), nodes(activity));
        assertTrue(reset.isClickable());

        reset.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button of the confirmation dialog restores lipstick and the default nodes,
        // and reset turns unclickable again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("No makeup", "Lipstick*", "Blush"), rows(activity));
        assertEquals(Arrays.asList("smooth 0.6", "whiten 0.3", "lip 0.5"), nodes(activity));
        assertFalse(reset.isClickable());
    }

    @Test
    public void anEmptyExclusiveCategoryStillOpensThePanel() {
        // Adds a third category, eyes, to the local effect data before the panel opens; it is
        // exclusive and has no effects.
        LocalData.state("effects/effects.json").getAsJsonObject().getAsJsonObject("panels").getAsJsonObject("beautify")
                .getAsJsonArray("categories").add(JsonParser.parseString(
                        "{\"id\": \"bc3\", \"key\": \"eyes\", \"name\": \"Eyes\", \"extra\": \"{\\\"gender\\\": 0, \\\"exclusive\\\": true}\", \"effects\": []}"));
        BeautyPanelActivity activity = ToolsTesting.open("Beauty panel");
        TabLayout tabs = activity.findViewById(R.id.beauty_tabs);
        // Three tabs now exist, yet the panel opens on the first tab with its two rows and reset
        // still unclickable.
        waitUntil(() -> tabs.getTabCount() == 3 && rows(activity).size() == 2);
        assertEquals(Arrays.asList("Smooth", "Whiten"), rows(activity));
        assertFalse(activity.findViewById(R.id.beauty_reset).isClickable());
    }
}
