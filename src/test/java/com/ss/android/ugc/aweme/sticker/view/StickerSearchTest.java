/*
 * Runs the panel's search from its icon. The container opens, a blank keyword shows the
 * empty-keyword message, "cute" lists "Cat ears" then "Bunny", and tapping "Bunny" applies it.
 * Searching the same keyword again lists the applied sticker first, and an unmatched keyword shows
 * the empty-result message. Cancel hides the container and shows the icon again, while the applied
 * sticker stays selected. Fixed spans of looper time let the opening and closing finish before
 * visibility is read.
 */
package com.ss.android.ugc.aweme.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker panel's search, opened from its search icon: results by keyword, a tapped one applied. */
@RunWith(RobolectricTestRunner.class)
public class StickerSearchTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Advances the main looper by the given milliseconds, running anything posted or delayed up to
     * then.
     */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void searchFindsStickersAndAppliesTheTappedOne() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers");
        View icon = activity.findViewById(R.id.sticker_search_icon);
        AppTestSupport.idleUntil("search icon", () -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        pass(300);
        View search = activity.findViewById(R.id.sticker_search_container);
        assertEquals(View.VISIBLE, search.getVisibility());

        EditText keyword = activity.findViewById(R.id.sticker_search_input);
        // Two spaces count as an empty keyword, and the message is checked right after the action,
        // with no idling.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(AppTestSupport.findText(search, activity.getString(R.string.info_sticker_search_empty_keyword), true));

        keyword.setText("cute");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = activity.findViewById(R.id.sticker_search_list);
        AppTestSupport.idleUntil("results", () -> results.getChildCount() == 2);
        assertEquals("Cat ears", results.getChildAt(0).getContentDescription());
        assertEquals("Bunny", results.getChildAt(1).getContentDescription());

        results.getChildAt(1).performClick();
        StickerDataManager dataManager = activity.stickerView.getRequiredDependencies().getStickerDataManager();
        AppTestSupport.idleUntil("applied", () -> dataManager.getSelectedEffect() != null);
        assertEquals("Bunny", dataManager.getSelectedEffect().getName());

        // Searching again puts the applied sticker first.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idleUntil("results again", () -> results.getChildCount() == 2
                && "Bunny".contentEquals(results.getChildAt(0).getContentDescription()));

        keyword.setText("nothing-like-this");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idleUntil("empty", () -> AppTestSupport.findText(search,
                activity.getString(R.string.info_sticker_search_empty), true) != null);

        activity.findViewById(R.id.sticker_search_cancel).performClick();
        // 600 ms lets the search close before visibility is checked.
        pass(600);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Cancelling the search does not take the applied sticker off.
        assertEquals("Bunny", dataManager.getSelectedEffect().getName());
    }
}
