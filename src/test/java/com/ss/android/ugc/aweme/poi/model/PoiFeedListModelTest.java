/*
 * Checks how PoiFeedListModel pages the videos of place 6601. The list handed over in the
 * PoiFeedParam comes first, and pages from the local server follow until hasMore turns false. The
 * param asks for 2 videos in the first load and 2 per later page, with one handed-over video,
 * 8200.
 */
package com.ss.android.ugc.aweme.poi.model;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.param.FeedParam;
import com.ss.android.ugc.aweme.feed.param.PoiFeedParam;
import com.ss.android.ugc.aweme.poi.PoiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A place's video feed paged by PoiFeedListModel from the server, led by the videos its opener handed over. */
@RunWith(RobolectricTestRunner.class)
public class PoiFeedListModelTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    private static List<String> ids(PoiFeedListModel model) {
        List<String> ids = new ArrayList<>();
        for (Aweme aweme : model.getItems()) {
            ids.add(aweme.getAid());
        }
        return ids;
    }

    @Test
    public void handedOverVideosLeadThenPagesFollowUntilTheEnd() throws InterruptedException {
        FeedParam param = new FeedParam().setPoiFeedParam(new PoiFeedParam.Builder().setPoiId("6601")
                .setInitCount(2).setPageCount(2).setAwemeList("[{\"aid\":\"8200\",\"desc\":\"opened\"}]").build());
        PoiFeedListModel model = new PoiFeedListModel(param);

        // sendRequest(1) starts the first load. The loop waits on the test thread, for at most 5
        // s, until the handed-over list is parsed, and waitUntil then idles the main looper until
        // loading ends.
        assertTrue(model.sendRequest(1));
        long end = System.currentTimeMillis() + 5000;
        while (model.getParsedAwemes() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        waitUntil("the first page", () -> !model.isLoading());
        // The handed-over 8200 leads, followed by the 2 videos of the first page (initCount 2),
        // for 3 in all.
        assertEquals(List.of("8200", "8103", "8101"), ids(model));
        assertTrue(model.isHasMore());

        // sendRequest(4) loads the next page. Its 2 videos (pageCount 2) are appended, for 5 in
        // all, and the server reports that no more remain.
        assertTrue(model.sendRequest(4));
        waitUntil("the next page", () -> !model.isLoading());
        assertEquals(List.of("8200", "8103", "8101", "8107", "8102"), ids(model));
        assertFalse(model.isHasMore());
    }
}
