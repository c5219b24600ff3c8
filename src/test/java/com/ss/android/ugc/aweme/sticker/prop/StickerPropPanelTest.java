/*
 * Opens the old prop panel through the launcher and takes its fragment as the first one in the
 * fragment manager. Once the grid has more than two child views, the second item must be
 * "Sunglasses". Clicking position 1 must show the selection mark on that cell while the first
 * cell's stays INVISIBLE.
 */
package com.ss.android.ugc.aweme.sticker.prop;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old prop panel as the launcher opens it: the sticker panel's props in a grid; a tap selects one. */
@RunWith(RobolectricTestRunner.class)
public class StickerPropPanelTest {
    @Test
    public void propsShowAndATappedOneIsSelected() {
        LocalData.reset();
        FragmentActivity activity = launchEntry("Old prop panel");
        StickerPropPanel panel = (StickerPropPanel) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits on child views, not adapter items, since the click below needs a laid-out cell.
        idleUntil("props", () -> panel.grid.getChildCount() > 2);
        assertEquals("Sunglasses", panel.adapter.items.get(1).name);

        // performItemClick hands position 1 with id 0 straight to the grid's item click listener;
        // no touch event is involved.
        panel.grid.performItemClick(panel.grid.getChildAt(1), 1, 0);
        idleUntil("selection shown", () -> panel.grid.getChildAt(1).findViewById(R.id.sticker_prop_selected_mark)
                .getVisibility() == View.VISIBLE);
        // Read after the wait, so the first cell is checked once the selection has been drawn.
        assertEquals(View.INVISIBLE, panel.grid.getChildAt(0).findViewById(R.id.sticker_prop_selected_mark).getVisibility());
    }
}
