/*
 * Checks the product cards on a place page for a logged-in user. The first test opens the cards
 * and checks the deal card's title, its tags and the links started by its button and its body. It
 * also checks the price on the shop card and the title of the recommendations card. The second
 * test scrolls the recommended pictures and checks the slide event that EventLogger records.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiDetailComponent;
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiTagComponent;
import com.ss.android.ugc.aweme.widget.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A place's product cards and recommended pictures, as its page lists them. */
@RunWith(RobolectricTestRunner.class)
public class PoiProductCardsTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
        // Both tests open the page logged in.
        PoiTests.login();
    }

    @Test
    public void dealShowsThreeTagsAndMoreAndItsButtonBuysIt() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Products of a place", PoiPanelActivity.class);
        waitUntil("the cards", () -> activity.findViewById(R.id.poi_product_cards) != null);
        ViewGroup cards = activity.findViewById(R.id.poi_product_cards);
        // The container holds three cards in order: the deal, the shop card and the recommended
        // pictures.
        assertEquals(3, cards.getChildCount());
        PoiTagComponent deal = (PoiTagComponent) cards.getChildAt(0);
        assertEquals("双人咖啡套餐", ((TextView) deal.findViewById(R.id.poi_card_title)).getText().toString());
        TagFlowLayout tags = deal.findViewById(R.id.poi_tag_flow_container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        // The tag row shows three tags, and a fourth child reads "+2" instead of further tags.
        assertEquals("[随时退, 免预约, 节假日通用, +2]", texts.toString());

        // The button opens the /buy link, while tapping the card body opens the plain deal link.
        // Both carry poi_id=6606 and enter_from=poi_page.
        deal.findViewById(R.id.poi_card_button).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://deal.example/buy/g1?poi_id=6606&enter_from=poi_page", buy.getData().toString());
        deal.performClick();
        assertEquals("https://deal.example/g1?poi_id=6606&enter_from=poi_page",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        PoiDetailComponent shop = (PoiDetailComponent) cards.getChildAt(1);
        assertEquals("¥49", ((TextView) shop.findViewById(R.id.poi_card_price)).getText().toString());
        assertEquals("网友推荐", ((TextView) cards.getChildAt(2).findViewById(R.id.poi_recommend_title)).getText().toString());
    }

    @Test
    public void aSwipeOfTheRecommendedPicturesIsLoggedAsASlide() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Products of a place", PoiPanelActivity.class);
        waitUntil("the cards", () -> activity.findViewById(R.id.poi_product_cards) != null);
        RecyclerView pictures = activity.findViewById(R.id.poi_recommend_list);
        // The list scrolls 50 px horizontally and is then stopped, after which the first entry of
        // recentEvents is checked.
        pictures.smoothScrollBy(50, 0);
        pictures.stopScroll();
        String event = EventLogger.recentEvents().get(0);
        // The event text is passed as the failure message, so a wrong event is printed in full.
        assertTrue(event, event.startsWith("slide_poi_picture ") && event.contains("\"page_type\":\"recommend\""));
    }
}
