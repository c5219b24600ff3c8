/*
 * Robolectric tests for the experiment panel. The panel lists experiment keys with their class
 * names, filters them through a search box, and edits one value in the `OptionChangeDialog`
 * fragment tagged "AbtestDialog". The helpers reach the list and the search box by their child
 * positions under the content view. `rows` lays the list out so that its visible rows can be read
 * as "name=desc" strings. Values set in the dialog are read back through `ABManager`.
 */
package com.ss.android.ugc.aweme.property.vesdkpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.experiment.MusicNotesAsyncAB;
import com.ss.android.ugc.aweme.experiments.LoginGuideStyleOptimizeExperiment;
import com.bytedance.ies.abmock.ABManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExperimentPanelTest {
    private ExperimentPanelActivity activity;

    private RecyclerView list() {
        // The panel is the content view's first child, and the list is the panel's second child.
        ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (RecyclerView) panel.getChildAt(1);
    }

    private EditText search() {
        ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The search `EditText` is the first child of the panel's first child.
        return (EditText) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
    }

    private List<String> rows() {
        RecyclerView list = list();
        list.measure(0, 0);
        // The list must be measured and laid out before it has child views. Only the rows that fit
        // in 1000x2000 are read.
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText() + "="
                    + ((TextView) list.getChildAt(i).findViewById(R.id.desc)).getText());
        }
        return rows;
    }

    private int intValue() {
        // Reads the current int stored for "quick_login_guide_style" from `ABManager`.
        return ABManager.getInstance().getIntValue(LoginGuideStyleOptimizeExperiment.class, true, "quick_login_guide_style", 31744, -1);
    }

    @Test
    public void listsTheExperimentsAndSetsOneThroughItsDialog() {
        activity = Robolectric.setupActivity(ExperimentPanelActivity.class);
        // All six experiments are listed in name order.
        assertEquals(List.of("hd_transfer_switch=DouyinShowSyncHotSoon", "is_open_music_cover_async_opt=MusicCoverAsyncAB",
                "is_open_music_notes_async_opt=MusicNotesAsyncAB", "login_guide_text_style=LoginGuideTextOptimizeExperiment",
                "performance_optimization_enabled=PerformanceOptimization", "quick_login_guide_style=LoginGuideStyleOptimizeExperiment"), rows());

        search().setText("login");
        // "login" matches two names. "STYLE" matches the same two rows, so the filter ignores
        // case.
        assertEquals(2, rows().size());
        search().setText("STYLE");
        assertEquals(List.of("login_guide_text_style=LoginGuideTextOptimizeExperiment",
                "quick_login_guide_style=LoginGuideStyleOptimizeExperiment"), rows());

        // Row 1 of the filtered list is "quick_login_guide_style". The dialog is shown as a
        // fragment, so the looper is idled before the tag lookup.
        list().getChildAt(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        OptionChangeDialog dialog = (OptionChangeDialog) activity.getSupportFragmentManager().findFragmentByTag("AbtestDialog");
        EditText value = dialog.getView().findViewById(R.id.value);
        assertEquals("0", value.getText().toString());
        // The text "two" is not a number, so OK leaves the stored value at 0. The text "2" then
        // stores 2.
        value.setText("two");
        dialog.getView().findViewById(R.id.ok).performClick();
        assertEquals(0, intValue());
        value.setText("2");
        dialog.getView().findViewById(R.id.ok).performClick();
        assertEquals(2, intValue());

        list().getChildAt(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        dialog = (OptionChangeDialog) activity.getSupportFragmentManager().findFragmentByTag("AbtestDialog");
        // Reset brings the value back to 0.
        dialog.getView().findViewById(R.id.reset).performClick();
        assertEquals(0, intValue());
    }

    @Test
    public void booleanExperimentsAreSwitchedWithTheCheckBox() {
        activity = Robolectric.setupActivity(ExperimentPanelActivity.class);
        search().setText("notes");
        // `rows()` is called only for its measure and layout, so that `getChildAt(0)` has a view
        // to click.
        rows();
        list().getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        OptionChangeDialog dialog = (OptionChangeDialog) activity.getSupportFragmentManager().findFragmentByTag("AbtestDialog");
        CheckedTextView check = dialog.getView().findViewById(R.id.boolValue);
        // A boolean experiment is edited with a check box instead of the text field. The box
        // starts unchecked, and checking it then pressing OK stores true.
        assertFalse(check.isChecked());
        check.performClick();
        dialog.getView().findViewById(R.id.ok).performClick();
        assertTrue(ABManager.getInstance().getBooleanValue(MusicNotesAsyncAB.class, true, "is_open_music_notes_async_opt", 31744, false));
    }
}
