/*
 * Builds a PoiEntryView in a FragmentActivity, binds PoiStruct values to it and checks the name,
 * the count line and the collect button. The entry helper adds a headless fragment with commitNow
 * before it creates the PoiCollectPresenter, so the presenter gets a fragment already attached to
 * the activity. The count line shows views or collects depending on the two numbers, and an empty
 * id hides the whole view. tearDown logs out and resets LocalData after each test.
 */
package com.ss.android.ugc.aweme.detail.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.detail.base2.PoiCollectPresenter;
import com.ss.android.ugc.aweme.feed.param.FeedParam;
import com.ss.android.ugc.aweme.i18n.CountFormatter;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiEntryViewTest {
    @After
    public void tearDown() {
        UserManager.inst().logout();
        LocalData.reset();
    }

    /**
     * Returns a view already set as the activity content, with a presenter wired to the view's own
     * collect icon, wrapper and label.
     */
    private PoiEntryView entry(FragmentActivity activity) {
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, before the presenter that holds it is built.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        FeedParam params = new FeedParam();
        PoiEntryView entry = new PoiEntryView(activity, params, null, 0);
        activity.setContentView(entry);
        entry.setPresenter(new PoiCollectPresenter(fragment, params, entry.findViewById(R.id.iv_poi_collect),
                entry.findViewById(R.id.ll_wrapper_collect), entry.findViewById(R.id.tv_poi_collect), false));
        return entry;
    }

    /**
     * Fills only the id, the name and the two counts, both counts as strings; the name is "Place "
     * plus the id, e.g. "Place 6601".
     */
    private PoiStruct poi(String id, String views, String collects) {
        PoiStruct poi = new PoiStruct();
        poi.setPoiId(id);
        poi.setPoiName("Place " + id);
        poi.setViewCount(views);
        poi.setCollectCount(collects);
        return poi;
    }

    @Test
    public void thePlaceShowsItsCountsAndIsCollectedFromTheBar() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PoiEntryView entry = entry(activity);
        entry.bindPoi(poi("6601", "12000", "30"));
        assertEquals("Place 6601", ((TextView) entry.findViewById(R.id.tv_poi_name)).getText().toString());
        // With 12000 views and 30 collects the line shows views; the expected text is built with
        // CountFormatter too, so the test does not rest on the formatter's exact output.
        assertEquals(CountFormatter.formatCount(12000) + " views", ((TextView) entry.findViewById(R.id.tv_poi_collect_count)).getText().toString());
        TextView collect = entry.findViewById(R.id.tv_poi_collect);
        assertEquals("Collect", collect.getText().toString());

        UserManager.inst().login(new User());
        entry.findViewById(R.id.ll_wrapper_collect).performClick();
        // The collect request finishes asynchronously: the looper is idled until the struct's
        // collect status is 1, and updateCollectView is called explicitly before the label is
        // read.
        AppTestSupport.idleUntil(() -> entry.getPresenter().getPoiStruct().getCollectStatus() == 1);
        entry.getPresenter().updateCollectView();
        assertEquals("Collected", collect.getText().toString());
    }

    @Test
    public void manyCollectsOutrankViewsAndAPlaceWithoutIdHidesTheBar() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PoiEntryView entry = entry(activity);
        // Here 20000 collects against 500 views make the line show the collect count with "
        // collected"; in the other test 30 collects against 12000 views showed views.
        entry.bindPoi(poi("6602", "500", "20000"));
        assertEquals(CountFormatter.formatCount(20000) + " collected", ((TextView) entry.findViewById(R.id.tv_poi_collect_count)).getText().toString());
        // Rebinding the same view with an empty id hides it completely (GONE), whatever its
        // counts.
        entry.bindPoi(poi("", "1", "1"));
        assertEquals(View.GONE, entry.getVisibility());
    }
}
