/*
 * Walks a multi-sticker through the panel. The activity is built directly, and the test waits for
 * three tabs and a grid of three before switching to the second tab and tapping its third item,
 * "Combo". The child strip must then list two children, with the first, "Sparkles", applied at
 * index 0. Tapping the second child applies it at index 1, tapping the first applies it again, and
 * clearing the sticker empties the selection and hides the strip. What counts as applied is always
 * read from the data manager taken from the sticker view's dependencies.
 */
package com.ss.android.ugc.aweme.sticker.types.multi;

import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.await;
import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.shownGrid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A multi-sticker applied in the sticker panel opens the strip of its children, which picks one of them. */
@RunWith(RobolectricTestRunner.class)
public class MultiStickerTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Returns null when no effect is selected, instead of failing on getName.
     */
    private static String selectedName(StickerDataManager dataManager) {
        return dataManager.getSelectedEffect() == null ? null : dataManager.getSelectedEffect().getName();
    }

    @Test
    public void multiStickerShowsItsChildrenAndAppliesTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPanelActivity.class);
        // The panel is built straight from an intent, with no launcher entry name.
        StickerPanelActivity activity = Robolectric.buildActivity(StickerPanelActivity.class, intent).setup().get();
        StickerDataManager dataManager = activity.stickerView.getRequiredDependencies().getStickerDataManager();
        TabLayout tabs = activity.findViewById(R.id.tab_sticker_name);
        // The tab tap waits for the tabs and the first grid alike, so the switch happens on a
        // loaded panel.
        await(() -> tabs.getTabCount() == 3 && shownGrid(activity) != null && shownGrid(activity).getChildCount() == 3);
        tabs.getTabAt(1).customView.performClick();
        await(() -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 3
                && "Combo".contentEquals(shownGrid(activity).getChildAt(2).getContentDescription()));

        // The multi-sticker opens the strip of its two children, and the first child is applied.
        shownGrid(activity).getChildAt(2).performClick();
        // The strip is absent until the tap, so its lookup is null-checked inside the wait; the
        // first child being applied is part of the same condition.
        await(() -> activity.findViewById(R.id.multi_sticker_list) != null
                && ((RecyclerView) activity.findViewById(R.id.multi_sticker_list)).getChildCount() == 2
                && "Sparkles".equals(selectedName(dataManager)));
        RecyclerView strip = activity.findViewById(R.id.multi_sticker_list);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(0, dataManager.getSelectionModel().getSelectedIndex());

        // A tap on the second child applies it; the strip stays with it selected.
        String second = dataManager.getRepository().getCache().mEffectMap.get("1003").getName();
        strip.getChildAt(1).performClick();
        await(() -> second.equals(selectedName(dataManager)));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(1, dataManager.getSelectionModel().getSelectedIndex());

        // A tap back on the first child, already downloaded, applies it at once.
        strip.getChildAt(0).performClick();
        await(() -> "Sparkles".equals(selectedName(dataManager)));

        // Taking the sticker off hides the strip.
        activity.findViewById(R.id.img_clear_sticker).performClick();
        // Idling runs the posted clearing work before the selection and the strip are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dataManager.getSelectedEffect());
        assertEquals(View.GONE, strip.getVisibility());
    }
}
