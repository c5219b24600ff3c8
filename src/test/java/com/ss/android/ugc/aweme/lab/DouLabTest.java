/*
 * Tests the lab list and detail screens, with LocalData reset before each test. openLab starts
 * DouLabActivity, waits for the list adapter, and lays the screen out so its rows can be searched.
 * The tests check which ideas are listed and in which groups, and that a row opens
 * DouLabDetailActivity with its snapshots and feedback link. They also check that the detail's
 * switch opens an idea in LabManager, which the list then marks. A type turned off through a
 * stored flag must drop its idea from the list.
 */
package com.ss.android.ugc.aweme.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feedback.SubmitFeedbackActivity;
import com.ss.android.ugc.aweme.lab.ui.DouLabActivity;
import com.ss.android.ugc.aweme.lab.ui.DouLabDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;

@RunWith(RobolectricTestRunner.class)
public class DouLabTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Waiting for the adapter only shows that data has arrived. layout(lab) follows so the rows
     * are bound before the tests search them.
     */
    private DouLabActivity openLab() {
        DouLabActivity lab = Robolectric.setupActivity(DouLabActivity.class);
        RecyclerView list = lab.findViewById(R.id.lab_list);
        waitFor(() -> list.getAdapter() != null);
        layout(lab);
        return lab;
    }

    @Test
    public void labListsTheKnownIdeasOuterFirstThenStaffTestsAndOpensTheDetail() {
        DouLabActivity lab = openLab();
        RecyclerView list = lab.findViewById(R.id.lab_list);
        // header, 2 outer ideas (the retired one is not offered), the staff title, 2 inner ideas
        assertEquals(6, list.getAdapter().getItemCount());
        assertNull(findText(list, "A retired idea"));
        // findText returns the title TextView. The clickable row sits two parents above it, hence
        // the double getParent before the click.
        TextView history = findText(list, "Watch history");
        assertNotNull(history);
        assertNotNull(findText(list, "Staff tests"));

        ((View) history.getParent().getParent()).performClick();
        // The row tap starts DouLabDetailActivity, and that same intent is used to build the
        // detail page.
        Intent detail = shadowOf(lab).getNextStartedActivity();
        assertEquals(DouLabDetailActivity.class.getName(), detail.getComponent().getClassName());
        DouLabDetailActivity page = Robolectric.buildActivity(DouLabDetailActivity.class, detail).setup().get();
        assertEquals("Watch history", ((TextView) page.findViewById(R.id.lab_detail_title)).getText().toString());

        // a snapshot tapped shows the snapshots full size, from that one
        ((android.view.ViewGroup) page.findViewById(R.id.lab_detail_snapshots)).getChildAt(1).performClick();
        // Lays the page out after the snapshot tap so the image layer and pager have their
        // children before the checks.
        layout(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lab_image_detail_layer).getVisibility());
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.lab_image_detail_pager);
        // The pager opens at the tapped snapshot, index 1, and holds both snapshots as pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());

        // an outer idea's feedback goes to the app's feedback form
        page.findViewById(R.id.lab_detail_feedback).performClick();
        // The feedback form gets feedback_id "lab_history", which ties the report to this idea.
        Intent feedback = shadowOf(page).getNextStartedActivity();
        assertEquals(SubmitFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("lab_history", feedback.getStringExtra("feedback_id"));
    }

    @Test
    public void theDetailsSwitchOpensTheIdeaAndTheListSaysSo() {
        DouLabActivity lab = openLab();
        RecyclerView list = lab.findViewById(R.id.lab_list);
        ((View) findText(list, "Resume where you stopped").getParent().getParent()).performClick();
        DouLabDetailActivity page = Robolectric.buildActivity(DouLabDetailActivity.class,
                shadowOf(lab).getNextStartedActivity()).setup().get();
        ((NormalTitleBar) page.findViewById(R.id.lab_detail_title_bar)).getEndBtn().performClick();
        // The title bar's end button acts as the switch. Clicking it must mark
        // android_aweme_resume_play open in LabManager.
        assertTrue(LabManager.getInstance().isIdeaOpen("android_aweme_resume_play"));

        // A freshly opened lab must show the open label on that row, so the list reads the saved
        // open state when it loads.
        DouLabActivity again = openLab();
        View row = (View) findText(again.findViewById(R.id.lab_list), "Resume where you stopped").getParent().getParent();
        assertNotNull(findText(row, again.getString(R.string.doulab_open)));
    }

    @Test
    public void anOuterTypeSwitchedOffIsLeftOutOfTheList() {
        // The flag is stored before openLab, so the list built at launch leaves out that type's
        // idea: 5 items instead of 6.
        com.bytedance.keva.Keva.getRepo("doulab").storeBoolean("type_off_android_music_dislike", true);
        RecyclerView list = openLab().findViewById(R.id.lab_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertNull(findText(list, "Hide music you dislike"));
    }
}
