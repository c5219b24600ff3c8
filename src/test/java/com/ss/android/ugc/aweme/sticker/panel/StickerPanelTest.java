/*
 * Opens the sticker panel activity as the launcher does and follows it from loading to applying
 * and clearing a sticker. await pumps the main looper in 50 ms steps of looper time with short
 * real sleeps between, so results from other threads can arrive. open builds the activity from the
 * launcher entry for StickerPanelActivity, optionally naming a panel. shownGrid finds the grid of
 * the resumed category page. Other tests cover a panel that fails to load, the category observers
 * ending on destroy, and the visibility controller without a transition.
 */
package com.ss.android.ugc.aweme.sticker.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager;
import com.ss.android.ugc.aweme.sticker.view.internal.main.StickerVisibilityController;
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.StickerCategoryFragment;
import com.ss.android.ugc.tools.view.style.TabItemView;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The camera's sticker panel as the launcher opens it: category tabs, sticker pages, a tap applies a sticker. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    @Before
    public void setUp() {
        // Runs before every test, so each starts from the same local data whatever an earlier test
        // stored.
        LocalData.reset();
    }

    /** Runs the main looper, its clock moving, until the condition holds, at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock, so the 10 s limit holds
        // however far idleFor moves the looper's time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            // Each round advances the looper 50 ms, running delayed messages as they fall due. For
            // example, a result posted with a 200 ms delay runs in the fourth round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives background threads time to post their results before the
                // next round.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static StickerPanelActivity open(String panel) {
        // Going through the launcher's entries makes the test fail when StickerPanelActivity is
        // not reachable from the launcher; the first matching entry is used.
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == StickerPanelActivity.class) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen);
                // With null the intent carries no panel extra at all.
                if (panel != null) {
                    intent.putExtra(StickerPanelActivity.EXTRA_PANEL, panel);
                }
                // setup takes the activity through create, start and resume and makes it visible,
                // so its views exist on return.
                return (StickerPanelActivity) Robolectric.buildActivity(entry.screen, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry");
    }

    /** The sticker grid of the category page on screen, or null. */
    public static RecyclerView shownGrid(StickerPanelActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments not resumed or without a view are skipped; of the rest the first in the
            // manager's list wins, and its root's first child is cast to RecyclerView.
            if (fragment instanceof StickerCategoryFragment && fragment.isResumed() && fragment.getView() != null) {
                return (RecyclerView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void panelShowsCategoriesAndATappedStickerIsApplied() {
        StickerPanelActivity activity = open(null);
        TabLayout tabs = activity.findViewById(R.id.tab_sticker_name);
        // Three tabs are expected, though only the first two labels are checked.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Hot", ((TabItemView) tabs.getTabAt(0).customView).getText().toString());
        assertEquals("New", ((TabItemView) tabs.getTabAt(1).customView).getText().toString());
        assertEquals(View.VISIBLE, activity.stickerView.getPanelView().getVisibility());
        View clear = activity.findViewById(R.id.img_clear_sticker);
        // The clear button is INVISIBLE while no sticker is applied and turns VISIBLE after the
        // tap below.
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // The grid must have three items bound as three child views before a child is clicked,
        // because getChildAt reaches only laid-out rows.
        await(() -> shownGrid(activity) != null && shownGrid(activity).getAdapter().getItemCount() == 3
                && shownGrid(activity).getChildCount() == 3);
        assertEquals("Sunglasses", shownGrid(activity).getChildAt(1).getContentDescription());
        // Index 1 is the second sticker, "Sunglasses".
        shownGrid(activity).getChildAt(1).performClick();

        StickerDataManager dataManager = activity.stickerView.getRequiredDependencies().getStickerDataManager();
        await(() -> dataManager.getSelectedEffect() != null);
        assertEquals("Sunglasses", dataManager.getSelectedEffect().getName());
        // The applied sticker's name is read from the first child of the sticker view's root.
        TextView applied = (TextView) ((android.view.ViewGroup) activity.stickerView.getRoot()).getChildAt(0);
        assertEquals("Sunglasses", applied.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The tapped sticker's tag version is saved in the effect folder.
        File tags = new File(activity.getFilesDir(), "effect/updatetime");
        // Polls because the file is written after the selection; it passes once the text contains
        // "e2" in quotes.
        await(() -> tags.isFile() && FilesKt.readText(tags, Charsets.UTF_8).contains("\"e2\""));

        // Tapping the second tab's view must bring a grid of three whose first child is described
        // as "Rain".
        tabs.getTabAt(1).customView.performClick();
        await(() -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 3
                && "Rain".contentEquals(shownGrid(activity).getChildAt(0).getContentDescription()));

        // One idle of the main looper is enough here to see the selection gone and the label reset
        // to the clear string.
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dataManager.getSelectedEffect());
        assertEquals(activity.getString(R.string.sticker_clear), applied.getText().toString());
    }

    @Test
    public void panelThatCannotLoadShowsTheErrorLine() {
        // A panel name that does not exist must end in the error line showing and no tabs.
        StickerPanelActivity activity = open("no_such_panel");
        View error = activity.findViewById(R.id.sticker_load_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        TabLayout tabs = activity.findViewById(R.id.tab_sticker_name);
        assertEquals(0, tabs.getTabCount());
        error.performClick();
        // The error line must still be visible after the click and 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void destroyedPanelNoLongerObservesTheCategories() {
        // Built directly rather than through open, so the intent carries no panel extra.
        ActivityController<StickerPanelActivity> controller = Robolectric.buildActivity(StickerPanelActivity.class).setup();
        LiveData<?> categories = controller.get().stickerView.getCategoryViewModel().getCategories();
        // The category LiveData must have an observer after setup and none after destroy.
        assertTrue(categories.hasObservers());
        controller.destroy();
        assertFalse(categories.hasObservers());
    }

    @Test
    public void panelWithoutTransitionShowsAndHides() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View panel = new View(root.getContext());
        // Built with null and 0, 0 after the root and panel, the case the test name calls without
        // transition; show and hide must then act at once, with no looper run between.
        StickerVisibilityController controller = new StickerVisibilityController(root, panel, null, 0, 0);
        controller.show();
        assertEquals(View.VISIBLE, panel.getVisibility());
        controller.hide();
        // Hiding means GONE, not INVISIBLE, and isPanelShowing turns false.
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(controller.isPanelShowing());
    }
}
