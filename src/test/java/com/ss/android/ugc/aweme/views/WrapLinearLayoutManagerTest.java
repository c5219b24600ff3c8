/*
 * Checks two scroll helpers. A RecyclerView using WrapLinearLayoutManager is fed ShortAdapter,
 * which claims 50 rows but throws when asked to bind any row from index 3; layout and scrolling
 * must stop without the exception escaping, with exactly three rows bound. ScrollableHelper.isTop
 * is checked with no view, a ScrollView default, a provider's ScrollableChild that reports its own
 * state, and a TextView, which makes it throw IllegalStateException.
 */
package com.ss.android.ugc.aweme.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrapLinearLayoutManagerTest {
    /** Claims more rows than it can bind: the row past the end throws while laying out. */
    static final class ShortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Counts successful binds; only rows 0 to 2 reach the increment, so it is at most 3 per
         * pass.
         */
        int bound;

        @Override
        public int getItemCount() {
            return 50;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Each row is 40 pixels high, so the 400-pixel list wants ten rows and must reach the
            // throwing index 3.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= 3) {
                throw new IndexOutOfBoundsException("no row " + position);
            }
            bound++;
        }
    }

    @Test
    public void indexErrorsInLayoutAndScrollEndThePassInsteadOfCrashing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new WrapLinearLayoutManager(activity));
        ShortAdapter adapter = new ShortAdapter();
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        // Three binds means layout got through rows 0 to 2 and ended at row 3 instead of crashing
        // the test.
        assertEquals(3, adapter.bound);
        list.scrollBy(0, 200);

        ScrollableHelper helper = new ScrollableHelper();
        helper.defaultView = list;
        // After the scroll the helper still reports the list as at the top.
        assertEquals(true, helper.isTop());
    }

    static final class ChildAtTop extends View implements ScrollableHelper.ScrollableChild {
        boolean atTop;

        ChildAtTop(Activity activity) {
            super(activity);
        }

        @Override
        public boolean isAtTop() {
            // Returns whatever the test last set, so the helper's answer can be switched by hand.
            return atTop;
        }
    }

    /**
     * With neither view set, isTop is false; an unscrolled ScrollView default gives true.
     */
    @Test
    public void scrollableHelperAsksTheProvidersViewAndRejectsUnknownViews() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ScrollableHelper helper = new ScrollableHelper();
        assertEquals(false, helper.isTop());
        helper.defaultView = new ScrollView(activity);
        assertEquals(true, helper.isTop());
        ChildAtTop child = new ChildAtTop(activity);
        helper.viewProvider = () -> child;
        // The provider's child wins over the default ScrollView, which was at top, so false here
        // comes from child.atTop.
        assertEquals(false, helper.isTop());
        child.atTop = true;
        assertEquals(true, helper.isTop());
        // A plain TextView is neither a scrolling view the helper knows nor a ScrollableChild, so
        // isTop must throw.
        helper.viewProvider = () -> new TextView(activity);
        try {
            helper.isTop();
            throw new AssertionError("a TextView cannot scroll");
        } catch (IllegalStateException expected) {
        }
    }
}
