/*
 * Checks the compilation detail page's scroll-linked header under Robolectric. Row 0 of the list
 * is the header and the rows below it are the videos. At the start the title bar is transparent
 * and the collect bar sits hidden below the bottom edge. Scrolling down fades the title in and
 * raises the collect bar. Loading more then fills the list to twelve items and leaves the
 * load-more footer in its empty state.
 */
package com.ss.android.ugc.aweme.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixDetailFragmentTest {

    /**
     * RecyclerView creates view holders only after a layout pass, so the list is laid out at a
     * fixed 1080×800 before rows are read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
    }

    @Test
    public void theHeaderScrollsAwayUnderTheTitleBarAndTheCollectButtonDocks() {
        MixDetailActivity activity = AppTestSupport.openFromLauncher(MixDetailActivity.class);
        MixDetailFragment page = (MixDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        AppTestSupport.idleUntil(() -> page.listAdapter().items().size() >= 10);
        RecyclerView list = page.getRecyclerView();
        layout(list);
        assertEquals("Trip to the coast", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mix_header_name)).getText().toString());
        assertEquals("1. Packing the car", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(0f, page.getTitleView().getAlpha(), 0f);
        // The collect bar starts with a bottom margin of minus 72 dp, which puts it below the
        // bottom edge.
        int hidden = -UnitUtils.dp2px(72.0);
        assertEquals(hidden, ((FrameLayout.LayoutParams) page.getCollectLayout().getLayoutParams()).bottomMargin);

        // Ten steps of 30 dp scroll 300 dp in all, after which the title is fully opaque and the
        // collect bar has moved up.
        for (int step = 0; step < 10; step++) {
            list.scrollBy(0, UnitUtils.dp2px(30.0));
        }
        assertEquals(1f, page.getTitleView().getAlpha(), 0f);
        assertTrue(((FrameLayout.LayoutParams) page.getCollectLayout().getLayoutParams()).bottomMargin > hidden);

        page.mixViewModel().loadMore();
        AppTestSupport.idleUntil(() -> page.listAdapter().items().size() == 12);
        // Lets delayed work on the main looper run for 600 ms so the footer state has settled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoadMoreRecyclerViewAdapter.STATE_EMPTY, page.listAdapter().getLoadMoreState());
    }
}
