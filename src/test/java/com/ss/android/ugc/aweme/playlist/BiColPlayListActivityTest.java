/*
 * Opens the two-column compilation page from the launcher and waits until its adapter holds more
 * than four videos. It then lays the list out at 1080 by 400 and checks the arrangement: the first
 * two items share a top edge, item 2 uses a video holder and item 3 a cover holder. It also checks
 * that the adapter's scroll offset follows a 50-pixel scroll, and that tapping the second item
 * starts MixVideoPlayActivity carrying that video.
 */
package com.ss.android.ugc.aweme.playlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiColPlayListActivityTest {

    @Test
    public void theVideosFillTwoColumnsInACheckerboardAndATappedOnePlays() {
        BiColPlayListActivity page = AppTestSupport.openFromLauncher(BiColPlayListActivity.class);
        AppTestSupport.idleUntil("the compilation's videos", () -> page.getAdapter().getBasicItemCount() > 4);
        RecyclerView list = (RecyclerView) page.getAdapter().recyclerView;
        // The list is laid out by hand so that the view holders for positions 0 to 3 exist,
        // because findViewHolderForAdapterPosition returns null for a position with no laid-out
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The first item's view is itself a TextView that holds the video's description.
        assertEquals("Packing the car", ((TextView) first).getText().toString());
        assertEquals(first.getTop(), second.getTop());
        assertEquals(BiColPlayListActivity.CoverHolder.class, list.findViewHolderForAdapterPosition(3).getClass());
        assertEquals(BiColPlayListActivity.VideoHolder.class, list.findViewHolderForAdapterPosition(2).getClass());

        list.scrollBy(0, 50);
        // The allowed error of 0.5 covers the float offset, which must match the 50 pixels
        // scrolled.
        assertEquals(50f, page.getAdapter().getScrollOffset(), 0.5f);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity takes the next intent from the shadow's queue, so this reads the
        // start caused by the tap.
        Intent played = shadowOf(page).getNextStartedActivity();
        assertEquals(MixVideoPlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("Leaving the city", ((Aweme) played.getSerializableExtra(MixVideoPlayActivity.EXTRA_AWEME)).getDesc());
    }
}
