/*
 * Opens a place's campaign page from the launcher, waits until both the campaign title and at
 * least four grid videos are present, then checks the campaign text and the description of the
 * first video.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campaign page a place's QR code opens: the running campaign over the place's videos. */
@RunWith(RobolectricTestRunner.class)
public class PoiCampaignPageTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    @Test
    public void showsTheCampaignOverThePlacesVideos() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Campaign page of a place", PoiPanelActivity.class);
        TextView campaign = activity.findViewById(R.id.poi_campaign_title);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both parts load separately, so the test waits for whichever arrives last before making
        // any assertion.
        waitUntil("the campaign and the videos", () -> campaign.getText().length() > 0 && list.getChildCount() >= 4);
        assertEquals("扫码到店，小笼包第二笼半价", campaign.getText().toString());
        // The view holder at adapter position 0 exists only because the wait above ensured the
        // grid has children.
        assertEquals("蟹粉小笼测评", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.poi_grid_desc)).getText().toString());
    }
}
