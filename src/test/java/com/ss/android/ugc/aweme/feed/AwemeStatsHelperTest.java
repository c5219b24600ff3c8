/*
 * Checks the play reports that AwemeStatsHelper sends by registering one recording handler on
 * LocalServer for both the stats and the fast-stats path. record stores each request as its path,
 * "?" and its body, and answers an empty JSON object. record and sent() are synchronized so the
 * compilation-player test gets a consistent copy while record may still be adding. restore
 * reinstalls AppServer after each test.
 */
package com.ss.android.ugc.aweme.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.ugc.aweme.network.local.LocalRequest;
import com.bytedance.ies.ugc.aweme.network.local.LocalResponse;
import com.bytedance.ies.ugc.aweme.network.local.LocalServer;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AwemeStatsHelperTest {
    private final List<String> sent = new ArrayList<>();

    @Before
    public void listen() {
        LocalServer.register("/aweme/v1/aweme/stats/", this::record);
        LocalServer.register("/aweme/v1/aweme/fast/stats/", this::record);
    }

    @After
    public void restore() {
        com.bytedance.ies.ugc.aweme.network.local.AppServer.install();
    }

    private synchronized LocalResponse record(LocalRequest request) {
        sent.add(request.path() + "?" + request.body());
        return LocalResponse.json(new com.google.gson.JsonObject());
    }

    private Aweme aweme(String aid) {
        Aweme aweme = new Aweme();
        aweme.setAid(aid);
        return aweme;
    }

    @Test
    public void playsAreReportedWithTheAuthorAndTheFastWindowFlag() {
        Aweme aweme = aweme("6801");
        User author = new User();
        author.setUid("77");
        aweme.setAuthor(author);
        // blockingSubscribe waits for each request to finish, so the order of entries in sent
        // matches the order of the calls.
        AwemeStatsHelper.reportFastStats(aweme, "fast_window").blockingSubscribe();
        AwemeStatsHelper.reportFastStats(aweme(""), null).blockingSubscribe();
        AwemeStatsHelper.reportAwemeStats(aweme("6802")).blockingSubscribe();
        // All three calls post to /aweme/v1/aweme/stats/. Author 77 with the "fast_window" source
        // gives author_id=77 and fast_window=1. An empty aid with a null source gives an empty
        // item_id and fast_window=0. No author leaves author_id empty.
        assertEquals(List.of("/aweme/v1/aweme/stats/?item_id=6801&author_id=77&follow_status=0&follower_status=0&fast_window=1",
                "/aweme/v1/aweme/stats/?item_id=&author_id=&follow_status=0&follower_status=0&fast_window=0",
                "/aweme/v1/aweme/stats/?item_id=6802&author_id=&follow_status=0&follower_status=0&fast_window=0"), sent);
    }

    @Test
    public void theVideoPlayedInTheCompilationPlayerIsReported() {
        com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry("Play a compilation's video");
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil("play reported", () -> sent().size() == 1);
        assertEquals("/aweme/v1/aweme/stats/?item_id=8002&author_id=&follow_status=0&follower_status=0&fast_window=0", sent().get(0));
    }

    private synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    @Test
    public void onlyTheKnownPageTypeSendsAFastReport() {
        // Only page type 14000 produces a request, which goes to fast/stats with type=21, flag=2
        // and an empty extra; page type 1 sends nothing at all.
        AwemeStatsHelper.reportPageTypeStats(14000, "6803", 2).blockingSubscribe();
        AwemeStatsHelper.reportPageTypeStats(1, "6804", 2).blockingSubscribe();
        assertEquals(List.of("/aweme/v1/aweme/fast/stats/?item_id=6803&type=21&flag=2&extra="), sent);
    }
}
