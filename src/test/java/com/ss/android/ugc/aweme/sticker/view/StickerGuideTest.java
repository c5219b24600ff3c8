/*
 * Checks that applying a sticker with a guide adds one SimpleDraweeView to the sticker view's
 * root, and that clearing the sticker removes it. The test switches to the second tab, waits for
 * its grid of three led by "Rain" and records the root's child count. It then taps the second item
 * and expects "Sparkles" applied, with the root one child larger and the new child at the old
 * count. Clearing, followed by 400 ms of looper time, must bring the count back.
 */
package com.ss.android.ugc.aweme.sticker.view;

import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.shownGrid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sticker whose extra names a guide shows the guide over the camera once applied; taking it off hides it. */
@RunWith(RobolectricTestRunner.class)
public class StickerGuideTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    @Test
    public void appliedStickerShowsItsGuide() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers");
        TabLayout tabs = activity.findViewById(R.id.tab_sticker_name);
        AppTestSupport.idleUntil("tabs", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).customView.performClick();
        AppTestSupport.idleUntil("new stickers", () -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 3
                && "Rain".contentEquals(shownGrid(activity).getChildAt(0).getContentDescription()));
        ViewGroup root = (ViewGroup) activity.stickerView.getRoot();
        // Child count before applying; the guide is expected at exactly this index afterwards. For
        // example, with 3 children before, the guide is child index 3 of 4.
        int before = root.getChildCount();

        shownGrid(activity).getChildAt(1).performClick();
        StickerDataManager dataManager = activity.stickerView.getRequiredDependencies().getStickerDataManager();
        AppTestSupport.idleUntil("applied", () -> dataManager.getSelectedEffect() != null);
        assertEquals("Sparkles", dataManager.getSelectedEffect().getName());
        assertEquals(before + 1, root.getChildCount());
        assertTrue(root.getChildAt(before) instanceof SimpleDraweeView);

        activity.findViewById(R.id.img_clear_sticker).performClick();
        // Looper time is advanced by 400 ms rather than just idled, so work posted with a delay
        // also runs before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(before, root.getChildCount());
    }
}
