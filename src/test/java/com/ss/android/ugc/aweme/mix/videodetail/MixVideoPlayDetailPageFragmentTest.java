/*
 * Checks the compilation sheet on the video player page under Robolectric. Tapping the play bar
 * opens the sheet. Its list loads ten videos first and twelve after loadMore, marks the playing
 * video with "▶", and plays a tapped row while closing the sheet. The second test reopens the
 * sheet after a pick and expects the mark to have moved. The third counts stats requests on a
 * route registered with LocalServer and expects one request for the video even after the activity
 * is recreated; it reinstalls AppServer afterwards.
 */
package com.ss.android.ugc.aweme.mix.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalResponse;
import com.bytedance.ies.ugc.aweme.network.local.LocalServer;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MixVideoPlayDetailPageFragmentTest {

    /**
     * A spec of 0 is UNSPECIFIED with size 0; laying the list out 4000 px tall then binds rows as
     * far down as position 11 before the holder is read.
     */
    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void theSheetListsTheCompilationPageByPageAndPlaysTheVideoChosen() {
        MixVideoPlayActivity activity = AppTestSupport.openFromLauncher(MixVideoPlayActivity.class);
        TextView video = activity.findViewById(R.id.mix_play_video);
        assertEquals("Leaving the city", video.getText().toString());

        activity.findViewById(R.id.mix_play_bar).performClick();
        MixVideoPlayDetailPageFragment page = activity.listPage;
        assertTrue(page.getMixVideoListDialog().isShowing());
        AppTestSupport.idleUntil(() -> page.loadMoreView().items().size() >= 10);
        // A further 100 ms of idling lets delayed updates after the first page run before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RecyclerView list = page.getRecyclerView();
        assertEquals("1. Packing the car", row(list, 0));
        // Row 1 holds "Leaving the city", the video playing when the page opened, so it carries
        // the mark.
        assertEquals("▶ 2. Leaving the city", row(list, 1));

        page.viewModel().loadMore();
        AppTestSupport.idleUntil(() -> page.loadMoreView().items().size() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // After the second page the footer is in the empty state, and row 11 is the twelfth and
        // last video.
        assertEquals(com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter.STATE_EMPTY, page.loadMoreView().getLoadMoreState());
        assertEquals("12. The long way home", row(list, 11));

        // Tapping row 4 plays "Lighthouse at noon" and closes the sheet.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lighthouse at noon", video.getText().toString());
        assertFalse(page.getMixVideoListDialog().isShowing());
    }

    @Test
    public void theVideoChosenIsTheOneMarkedWhenTheSheetOpensAgain() {
        MixVideoPlayActivity activity = AppTestSupport.openFromLauncher(MixVideoPlayActivity.class);
        activity.findViewById(R.id.mix_play_bar).performClick();
        MixVideoPlayDetailPageFragment page = activity.listPage;
        AppTestSupport.idleUntil(() -> page.loadMoreView().items().size() >= 10);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RecyclerView list = page.getRecyclerView();
        assertEquals("▶ 2. Leaving the city", row(list, 1));
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.mix_play_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mark has moved from row 1 to row 4.
        assertEquals("2. Leaving the city", row(list, 1));
        assertEquals("▶ 5. Lighthouse at noon", row(list, 4));
    }

    @Test
    public void aVideoIsCountedOnceWhenThePlayerIsRecreated() throws Exception {
        // A CopyOnWriteArrayList lets the handler add ids from whichever thread serves the request
        // while the test reads the size.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Each stats request adds its item_id to sent and gets an empty JSON object back.
        LocalServer.register("/aweme/v1/aweme/stats/", request -> {
            sent.add(request.param("item_id"));
            return LocalResponse.json(new com.google.gson.JsonObject());
        });
        try {
            ActivityController<MixVideoPlayActivity> player = Robolectric.buildActivity(MixVideoPlayActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MixVideoPlayActivity.class)
                            .putExtras(AppTestSupport.entry("Play a compilation's video").arguments)).setup();
            AppTestSupport.idleUntil(() -> sent.size() == 1);
            // Recreating rebuilds the activity and its player, and the count must stay at one.
            player.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives any request from the recreated player time to reach the local server
            // before the count is checked.
            Thread.sleep(500);
            assertEquals(1, sent.size());
        } finally {
            // Reinstalls AppServer so the stats route registered above does not stay in place for
            // later tests, even when an assertion fails.
            com.bytedance.ies.ugc.aweme.network.local.AppServer.install();
        }
    }
}
