/*
 * Opens the photo filter screen from the launcher and checks its category tabs and filter list,
 * which are filled from the effect server's answer. It then taps the third filter and checks that
 * the filter is marked as chosen, that its name is shown for the photo, and that its category's
 * tab becomes the selected one. The list helper measures and lays out the RecyclerView each time
 * it is called, so that its rows exist as children when they are read after a change.
 */
package com.ss.android.ugc.aweme.photo.setfilter;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's photo filters: the effect server's filters by category; a chosen one is put on the photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSetFilterTest {

    /**
     * The fixed 1080 by 300 box bounds how many rows are created, and the checks below read only
     * the first three.
     */
    private static RecyclerView list(EffectPhotoSetFilterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.photo_set_filter_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    @Test
    public void chosenFilterIsPutOnThePhotoAndItsCategoryTabSelected() {
        EffectPhotoSetFilterActivity activity = launchEntry("Photo filters");
        TabLayout tabs = activity.findViewById(R.id.photo_set_filter_tabs);
        // Exactly three rows must appear before the tabs are read, and the first tab starts out
        // selected.
        idleUntil("the filters", () -> list(activity).getChildCount() == 3);
        assertNotNull(findText(tabs, "Portrait", false));
        assertNotNull(findText(tabs, "Life", false));
        assertEquals(0, tabs.getSelectedTabPosition());

        // Child 1 of the third row holds its label. Film belongs to the second category, so
        // picking it moves the selected tab from 0 to 1.
        assertEquals("Film", ((TextView) ((android.view.ViewGroup) list(activity).getChildAt(2)).getChildAt(1)).getText().toString());
        list(activity).getChildAt(2).performClick();
        // The row's check mark turning visible shows that the choice was applied, so the shown
        // name and the tab are read only after it.
        idleUntil("the chosen filter", () -> list(activity).getChildAt(2).findViewById(R.id.btn_toggle_checked).getVisibility() == View.VISIBLE);
        assertEquals("Filter: Film", ((TextView) activity.findViewById(R.id.photo_set_filter_name)).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
