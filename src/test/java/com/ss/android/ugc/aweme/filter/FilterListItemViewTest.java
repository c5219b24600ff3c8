/*
 * Builds the filter panel's horizontal list by hand inside a bare ComponentActivity, feeds it
 * three filters through FilterRepositoryImpl and one category, then taps the third cell. The stub
 * FilterEffectLoader records which filter was asked for. From that record the test checks that
 * only the tapped filter was fetched, that it became the selected filter, and that only its cell
 * shows the check mark.
 */
package com.ss.android.ugc.aweme.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.filter.repository.internal.main.FilterRepositoryImpl;
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader;
import com.ss.android.ugc.aweme.filter.view.internal.selection.FilterListItemView;
import com.ss.android.ugc.effectmanager.effect.listener.p;
import com.ss.android.ugc.effectmanager.effect.listener.u;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filter panel's list: a cell a filter; tapping one applies it and marks it checked. */
@RunWith(RobolectricTestRunner.class)
public class FilterListItemViewTest {
    /**
     * Shared between the test and layout(), which must run only after it is set.
     */
    private RecyclerView recycler;

    /**
     * Drains posted work, then measures and lays out the list at an exact 1080 by 300 so its
     * adapter rows become child views that can be counted and clicked.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 300);
    }

    @Test
    public void tappedFilterIsAppliedAndChecked() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.setContentView(recycler);
        List<FilterItem> filters = new ArrayList<>();
        for (String name : Arrays.asList("Normal", "Fresh", "Warm")) {
            FilterItem item = new FilterItem();
            // Ids follow list position: Normal 0, Fresh 1, Warm 2.
            item.setId(filters.size());
            item.setName(name);
            filters.add(item);
        }
        FilterRepositoryImpl repository = new FilterRepositoryImpl();
        repository.updateFilters(filters);
        List<String> applied = new ArrayList<>();
        // Only fetchFilterEffect does anything; it records the name, which is how the test sees
        // which filter was applied.
        FilterListItemView list = new FilterListItemView(recycler, activity, repository, new FilterEffectLoader() {
            @Override
            public void fetchFilterEffect(FilterItem filter, u listener) {
                applied.add(filter.getName());
            }

            @Override
            public void fetchCategoryEffects(EffectCategoryResponse category, p listener) {
            }

            @Override
            public void fetchCategoryEffectsPage(EffectCategoryResponse category, u listener) {
            }
        });
        // One empty category response keyed to all three filters is enough to fill the list.
        list.onCategoriesLoaded(Collections.singletonMap(new EffectCategoryResponse(), filters));
        layout();
        assertEquals(3, recycler.getChildCount());

        recycler.getChildAt(2).performClick();
        // Lays out again so rows rebound after the tap show the new checked state.
        layout();
        assertEquals(Collections.singletonList("Warm"), applied);
        assertEquals("Warm", list.getSelectedFilter().getName());
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            marks.add(recycler.getChildAt(i).findViewById(R.id.btn_toggle_checked).getVisibility());
        }
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), marks);
    }
}
