/*
 * Checks that binding a SearchPoi to SearchPoiViewHolder and clicking its item view starts an
 * activity carrying a PoiBundle with the place id and the "search_result" source. The route
 * "//poi/detail" is first registered to a plain Activity so SmartRouter can resolve it in the
 * test, and the started intent is read back through Robolectric's shadow.
 */
package com.ss.android.ugc.aweme.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.discover.adapter.SearchPoiViewHolder;
import com.ss.android.ugc.aweme.discover.model.SearchPoi;
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPoiClickTest {
    @Test
    public void tappingAPlaceResultOpensThePlaceWithItsBundle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmartRouter.register("//poi/detail", Activity.class);
        SimplePoiInfoStruct poi = new SimplePoiInfoStruct();
        poi.setPoiId("p42");
        poi.setPoiName("West Lake");
        SearchPoi result = new SearchPoi();
        result.poi = poi;
        // A bare TextView is enough for the item view; the holder's click handling is what is
        // under test.
        SearchPoiViewHolder holder = new SearchPoiViewHolder(new TextView(activity));
        holder.bind(result);

        holder.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The bundle is read back as a Serializable extra under "poi_bundle"; its id matches the
        // bound place, and its from field records the search source.
        PoiBundle bundle = (PoiBundle) opened.getSerializableExtra("poi_bundle");
        assertEquals("p42", bundle.getPoiId());
        assertEquals("search_result", bundle.getFrom());
    }
}
