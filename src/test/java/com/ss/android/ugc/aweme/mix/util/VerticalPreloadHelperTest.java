package com.ss.android.ugc.aweme.mix.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.playlist.adapter.BiColPlayListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalPreloadHelperTest {
    static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VerticalPreloadAdapter {
        RecyclerViewPreloadTester target;

        @Override
        public void setTarget(VerticalPreloadTarget target) {
            this.target = (RecyclerViewPreloadTester) target;
        }

        @Override
        public int getItemCount() {
            return 50;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    private RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 1000));
        activity.setContentView(root);
        layout(list);
        return list;
    }

    private void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);
    }

    @Test
    public void rowsBoundNearEitherEndWhileScrollingAskForMore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Rows rows = new Rows();
        RecyclerView list = list(activity, rows, new LinearLayoutManager(activity));
        List<Integer> asked = new ArrayList<>();
        VerticalPreloadHelper.INSTANCE.attach(list, asked::add, 6, 6);

        rows.target.checkPreload(list.findViewHolderForLayoutPosition(0));
        assertEquals(List.of(), asked);
        rows.target.setScrolling(true);
        rows.target.checkPreload(list.findViewHolderForLayoutPosition(0));
        assertEquals(List.of(1), asked);
        list.scrollToPosition(49);
        layout(list);
        rows.target.checkPreload(list.findViewHolderForLayoutPosition(49));
        assertEquals(List.of(1, 2), asked);
    }

    @Test
    public void aListWhoseAdapterCannotPreloadIsRefused() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BiColPlayListAdapter grid = new BiColPlayListAdapter();
        RecyclerView list = list(activity, grid, new GridLayoutManager(activity, 2));
        try {
            VerticalPreloadHelper.INSTANCE.attach(list, type -> { }, 6, 6);
            throw new AssertionError("attached");
        } catch (RuntimeException expected) {
        }
        assertEquals(List.of(0, 1, 1, 0, 0, 1), List.of(grid.getBasicItemViewType(0), grid.getBasicItemViewType(1),
                grid.getBasicItemViewType(2), grid.getBasicItemViewType(3), grid.getBasicItemViewType(4), grid.getBasicItemViewType(5)));
        float row = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels / 2f + com.ss.android.ugc.aweme.base.utils.UnitUtils.dp2px(1.0);
        assertEquals(row, grid.getRowHeight(), 0.01f);
        assertEquals(0f, grid.getScrollOffset(), 0f);
    }
}
