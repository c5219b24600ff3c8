/*
 * Checks the street video feed opened from the launcher. The first test waits until the list holds
 * four videos, then reads the view model's state and checks the video order, the first request id,
 * the paging flag and the title. The second test builds a separate list model over the same view
 * model and checks that a page-one request reloads the feed, starting from video 8107.
 */
package com.ss.android.ugc.aweme.poi.nearby;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.nearby.repository.PoiStreetParams;
import com.ss.android.ugc.aweme.poi.nearby.ui.PoiStreetFeedActivity;
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiStreetFeedListModel;
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiStreetFeedsState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The videos of a street, opened from the launcher on one of its videos. */
@RunWith(RobolectricTestRunner.class)
public class PoiStreetFeedTest {
    /**
     * JUnit runs this before every test, so each test opens its page only after
     * PoiTests.resetServer.
     */
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    @Test
    public void feedOpensOnItsVideoThenTheNearest() {
        PoiStreetFeedActivity activity = PoiTests.openLauncherEntry("Videos of a street", PoiStreetFeedActivity.class);
        RecyclerView list = activity.findViewById(R.id.poi_street_list);
        // The state is read only after the adapter reports all four items, so the list below is
        // complete rather than a partial page.
        waitUntil("the street's videos", () -> list.getAdapter().getItemCount() == 4);
        PoiStreetFeedsState state = activity.getViewModel().getState();
        List<String> ids = new ArrayList<>();
        // Collecting the aids lets the whole order be checked in one assertion, since
        // List.toString joins them as "[a, b, ...]".
        for (Aweme aweme : state.getAwemeList()) {
            ids.add(aweme.getAid());
        }
        // The video 8107 must come first, followed by 8102, 8103 and 8101 in exactly this order.
        assertEquals("[8107, 8102, 8103, 8101]", ids.toString());
        assertEquals("street_s1_0", state.getAwemeList().get(0).getRequestId());
        // All four videos arrive in one page, so the state must report no further page.
        assertFalse(state.getHasMore());
        assertEquals("太仓路 · 20760 次浏览", ((TextView) activity.findViewById(R.id.poi_street_title)).getText().toString());
    }

    @Test
    public void aListModelOverAFirstPageRefreshesIt() {
        PoiStreetFeedActivity activity = PoiTests.openLauncherEntry("Videos of a street", PoiStreetFeedActivity.class);
        // The model starts from an empty response and shares the activity's view model, so its
        // request runs against the same feed state.
        PoiStreetFeedListModel model = new PoiStreetFeedListModel(activity.getViewModel(), new PoiStreetFeedResponse());
        // The params carry s1 and 8107, the same ids that appear in the first test's request id
        // and leading video, and sendRequest must return true.
        assertTrue(model.sendRequest(1, new PoiStreetParams("上海", "s1", "太仓路", 8107L, 121.4740, 31.2198)));
        // The items are read only once the model has stopped loading.
        waitUntil("the refreshed page", () -> !model.isLoading());
        assertEquals("8107", model.getItems().get(0).getAid());
    }
}
