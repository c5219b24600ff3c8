/*
 * Tests VerticalPreloadHelper against the compilation sheet's list and against a two-column grid.
 * The first test sizes the list so nine rows show, then rebinds a row near the end while a scroll
 * is under way and expects the next page to load. The second builds a list around a
 * BiColPlayListAdapter, which attach refuses with a RuntimeException. It then checks the grid
 * adapter's view types, row height and scroll offset directly.
 */
package com.ss.android.ugc.aweme.mix.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity;
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayDetailPageFragment;
import com.ss.android.ugc.aweme.playlist.adapter.BiColPlayListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalPreloadHelperTest {
    /**
     * Hosts the list in a 400×1000 FrameLayout set as the activity's content and lays it out once
     * so its rows are bound.
     */
    private RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 1000));
        activity.setContentView(root);
        layout(list, 1000);
        return list;
    }

    private void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, height);
    }

    @Test
    public void aRowNearTheEndBoundWhileTheCompilationSheetMovesLoadsTheNextVideos() {
        MixVideoPlayActivity activity = AppTestSupport.launchEntry("Play a compilation's video");
        activity.findViewById(R.id.mix_play_bar).performClick();
        MixVideoPlayDetailPageFragment page = activity.listPage;
        AppTestSupport.idleUntil("first videos", () -> page.loadMoreView().items().size() == 10);
        RecyclerView list = page.getRecyclerView();
        // A 100 px layout binds the first row so its height can be read.
        layout(list, 100);
        // Nine row heights: at this height rows 0 to 8 of the ten show, and the assertions below
        // confirm that no further load has started.
        int rows = 9 * list.getChildAt(0).getHeight();
        layout(list, rows);
        assertEquals(LoadMoreRecyclerViewAdapter.STATE_IDLE, page.loadMoreView().getLoadMoreState());
        assertEquals(10, page.loadMoreView().items().size());

        // A one-pixel smooth scroll puts the list into a moving state; rebinding row 8 during it
        // and laying out again leads to the next two videos loading.
        list.smoothScrollBy(0, 1);
        page.loadMoreView().notifyItemChanged(8);
        layout(list, rows);
        AppTestSupport.idleUntil("next videos", () -> page.loadMoreView().items().size() == 12);
    }

    @Test
    public void aListWhoseAdapterCannotPreloadIsRefused() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BiColPlayListAdapter grid = new BiColPlayListAdapter();
        RecyclerView list = list(activity, grid, new GridLayoutManager(activity, 2));
        try {
            VerticalPreloadHelper.INSTANCE.attach(list, type -> { }, 6, 6);
            // AssertionError is an Error, not a RuntimeException, so it escapes the catch and
            // fails the test if attach returns normally.
            throw new AssertionError("attached");
        } catch (RuntimeException expected) {
        }
        // The first six positions have view types 0, 1, 1, 0, 0, 1.
        assertEquals(List.of(0, 1, 1, 0, 0, 1), List.of(grid.getBasicItemViewType(0), grid.getBasicItemViewType(1),
                grid.getBasicItemViewType(2), grid.getBasicItemViewType(3), grid.getBasicItemViewType(4), grid.getBasicItemViewType(5)));
        // The expected row height is half the display width plus 1 dp in pixels; a 1080 px wide
        // display gives 540 px plus one dp.
        float row = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels / 2f + com.ss.android.ugc.aweme.base.utils.UnitUtils.dp2px(1.0);
        assertEquals(row, grid.getRowHeight(), 0.01f);
        assertEquals(0f, grid.getScrollOffset(), 0f);
    }
}
