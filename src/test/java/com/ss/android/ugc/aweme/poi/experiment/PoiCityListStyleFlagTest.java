/*
 * Checks how a city result in the place search opens, depending on the poi_city_aweme_list_style
 * value in the abmock Keva repo. With no value stored, a tap starts the place page with a
 * PoiBundle for the city. After 2 is stored, a tap starts the city video list, with that style in
 * its FeedParam2. Both routes are registered to the plain Activity so SmartRouter can resolve
 * them, and the @After hook erases the value so later tests start without it.
 */
package com.ss.android.ugc.aweme.poi.experiment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.keva.Keva;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.discover.adapter.SearchPoiViewHolder;
import com.ss.android.ugc.aweme.discover.model.SearchPoi;
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;
import com.ss.android.ugc.aweme.feed.param.FeedParam2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city list style flag (poi_city_aweme_list_style): a city found by the search opens its videos in that style, or its place page without it. */
@RunWith(RobolectricTestRunner.class)
public class PoiCityListStyleFlagTest {
    @After
    public void clearFlag() {
        Keva.getRepo("abmock").erase("poi_city_aweme_list_style");
    }

    @Test
    public void aCityResultOpensItsVideosInTheFlagsStyle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmartRouter.register("//poi/detail", Activity.class);
        SmartRouter.register("//detail", Activity.class);
        SimplePoiInfoStruct city = new SimplePoiInfoStruct();
        city.setPoiId("6610");
        city.setPoiName("上海");
        city.setAdminArea(true);
        SearchPoi result = new SearchPoi();
        result.poi = city;
        // A bare TextView is enough as the item view, since only its click is used.
        SearchPoiViewHolder holder = new SearchPoiViewHolder(new TextView(activity));
        holder.bind(result);

        // On the first tap nothing is stored, so the place route is taken and its bundle carries
        // id 6610.
        holder.itemView.performClick();
        assertEquals("6610", ((com.ss.android.ugc.aweme.poi.model.PoiBundle) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("poi_bundle")).getPoiId());

        // Storing 2 changes what the same holder does on its next tap without rebinding it, so the
        // flag is read when the click happens.
        Keva.getRepo("abmock").storeInt("poi_city_aweme_list_style", 2);
        holder.itemView.performClick();
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals("poi_city_aweme", videos.getStringExtra("video_from"));
        assertEquals(2, ((FeedParam2) videos.getSerializableExtra("poi_feed_param")).getPoiCityAwemeListStyle());
    }
}
