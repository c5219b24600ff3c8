/*
 * Checks the panel of top comments shown under a video in FeedHotCommentActivity. With enough
 * comments its list shows them in order, with no comments it shows a retry row, and with a single
 * comment it shows neither. Each test waits on the main looper for the panel's answer and reads
 * the state straight from the panel's views.
 */
package com.ss.android.ugc.aweme.comment.feedhot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.comment.adapter.FeedHotCommentViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedHotCommentPanelTest {

    @Test
    public void theTopThreeCommentsWithoutStickersShowUnderTheVideo() {
        FeedHotCommentActivity activity = AppTestSupport.launchEntry("A video's top comments");
        View list = activity.manager.getPanel().getRecyclerView();
        // The list turns visible once the comments arrive.
        AppTestSupport.idleUntil("hot comments", () -> list.getVisibility() == View.VISIBLE);
        RecyclerView rows = (RecyclerView) list;
        // The width is exact and the height UNSPECIFIED, so the list measures tall enough to lay
        // out every row rather than only those that fit a fixed height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The text is read through each row's FeedHotCommentViewHolder, in child order.
            TextView text = ((FeedHotCommentViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).getCommentTextView();
            shown.add(text.getText().toString());
        }
        // There are three rows. The first is prefixed with Author, and the third is shown as a
        // reply to @Mo.
        assertEquals(Arrays.asList("Author The light on the water at the end is perfect", "Which lake is this?",
                "Reply to @Mo: West Lake, near the bridge"), shown);
        assertEquals(3, activity.manager.getPanel().getCommentCount());
    }

    @Test
    public void aVideoWithoutCommentsOffersRetryAndOneWithASingleCommentShowsNothing() {
        // Aweme 7203 has no comments, so the retry row shows and the list stays gone.
        FeedHotCommentActivity none = open("7203");
        View retry = none.manager.getPanel().getRetryView();
        AppTestSupport.idleUntil("retry row", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.manager.getPanel().getRecyclerView().getVisibility());

        // Aweme 7202 has one comment, which the panel counts but does not show, and there is no
        // retry row either.
        FeedHotCommentActivity single = open("7202");
        AppTestSupport.idleUntil("one comment", () -> single.manager.getPanel().getCommentCount() == 1);
        assertEquals(View.GONE, single.manager.getPanel().getRecyclerView().getVisibility());
        assertEquals(View.GONE, single.manager.getPanel().getRetryView().getVisibility());
    }

    /**
     * Starts FeedHotCommentActivity for a video known only by its aid, passing the Aweme under
     * EXTRA_AWEME.
     */
    private static FeedHotCommentActivity open(String aid) {
        Aweme aweme = new Aweme();
        aweme.setAid(aid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedHotCommentActivity.class)
                .putExtra(FeedHotCommentActivity.EXTRA_AWEME, aweme);
        return Robolectric.buildActivity(FeedHotCommentActivity.class, intent).setup().get();
    }
}
