/*
 * Opens the sticker panel, waits for a grid of three and checks that the designer row stays hidden
 * until the first sticker is applied. Once applied, the row shows the designer's name and short
 * id, and it is hidden again when the sticker is cleared.
 */
package com.ss.android.ugc.aweme.sticker.view;

import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.shownGrid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A designer's sticker, once applied, names its designer over the panel's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StickerDesignerTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    @Test
    public void appliedDesignerStickerNamesItsDesigner() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers");
        AppTestSupport.idleUntil("stickers", () -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 3);
        View row = activity.findViewById(R.id.designer_info_layout);
        // The row is hidden before any sticker is applied, so the later VISIBLE can only come from
        // the tap.
        assertEquals(View.GONE, row.getVisibility());

        shownGrid(activity).getChildAt(0).performClick();
        AppTestSupport.idleUntil("designer", () -> row.getVisibility() == View.VISIBLE);
        assertEquals("Mira Stone", ((TextView) activity.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("mira.makes", ((TextView) activity.findViewById(R.id.tv_shortId)).getText().toString());

        activity.findViewById(R.id.img_clear_sticker).performClick();
        // Idling lets the clear reach the row before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.getVisibility());
    }
}
