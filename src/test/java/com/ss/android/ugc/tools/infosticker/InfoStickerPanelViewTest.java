/*
 * Opens the info-sticker panel screen, either through the launcher entry or from an intent naming
 * a panel, and polls with idleUntil until its views appear. Robolectric does not lay the window
 * out by itself, so the helpers measure and lay out the decor view on every poll; the pager only
 * builds its pages on layout. The first test checks the two category tabs and three stickers,
 * clicks the third, and waits for the "Sticker added: Hello" text. The second names panel
 * "nopanel" and waits for the error text and a Retry.
 */
package com.ss.android.ugc.tools.infosticker;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.tools.InfoStickerPanelActivity;
import com.ss.android.ugc.tools.view.style.TabItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's info-sticker panel: the stickers by category, a picked sticker downloaded and added; a panel the server lacks. */
@RunWith(RobolectricTestRunner.class)
public class InfoStickerPanelViewTest {

    /**
     * Width is exactly 1080 and height at most 1600; the list is then laid out at its measured
     * height. A RecyclerView only creates child views for the rows it lays out, so all three rows
     * must fit in that height for the child count assertion to hold.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Lays the page out as a 1080 x 1920 screen would (the pager makes its pages on layout). */
    private static void layout(InfoStickerPanelActivity activity) {
        // Measured at exactly 1080 x 1920 and laid out at the origin, so the whole view tree gets
        // real sizes.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Lays the page out on every call, so each poll inside idleUntil gives the pager another
     * layout pass; it returns null until the page container exists.
     */
    private static RecyclerView stickerList(InfoStickerPanelActivity activity) {
        layout(activity);
        ViewGroup page = activity.findViewById(R.id.sticker_page_content_container);
        return page == null ? null : page.findViewById(R.id.ttsticker_emoji_list);
    }

    @Test
    public void pickedStickerIsDownloadedAndAdded() {
        InfoStickerPanelActivity activity = launchEntry("Info sticker panel");
        // Each stickerList call repeats the layout. The && chain stops at the first null, so the
        // adapter is only read once the list exists.
        idleUntil("the sticker page", () -> stickerList(activity) != null
                && stickerList(activity).getAdapter() != null && stickerList(activity).getAdapter().getItemCount() == 3);
        TabLayout categories = activity.findViewById(R.id.fullHorizontalCategory);
        // The tabs are filled separately from the sticker list, so they get their own wait.
        idleUntil("the category tabs", () -> categories.getTabCount() == 2);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < categories.getTabCount(); i++) {
            // Each tab's custom view is cast to TabItemView; a tab built with any other view type
            // makes this throw.
            tabs.add(((TabItemView) categories.getTabAt(i).customView).getText().toString());
        }
        assertEquals(Arrays.asList("Emoji", "Text"), tabs);

        // Laid out again at the fixed size, so the child views exist before they are counted and
        // clicked.
        RecyclerView list = laidOut(stickerList(activity));
        assertEquals(3, list.getChildCount());
        // Child 2 is the third row; the text awaited next names it Hello.
        list.getChildAt(2).performClick();
        idleUntil("the sticker added", () -> findText(activity.getWindow().getDecorView(), "Sticker added: Hello", true) != null);
    }

    @Test
    public void panelTheServerLacksShowsTheErrorState() {
        // Built directly rather than through the launcher, so the panel extra can name a panel the
        // server lacks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoStickerPanelActivity.class)
                .putExtra(InfoStickerPanelActivity.EXTRA_PANEL, "nopanel");
        InfoStickerPanelActivity activity = Robolectric.buildActivity(InfoStickerPanelActivity.class, intent).setup().get();
        // The error text is only searched for once the sticker page exists, so the error shows
        // inside the page.
        idleUntil("the error state", () -> stickerList(activity) != null && findText(activity.getWindow().getDecorView(), "Couldn't load stickers", true) != null);
        assertNotNull(findText(activity.getWindow().getDecorView(), "Retry", true));
    }
}
