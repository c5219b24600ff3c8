/*
 * Tests the goods card that a feed video shows. Shop settings are written into SharedPreferences
 * before the entry is launched. The cart tag is visible and the card hidden until the card's
 * expand time passes on the main looper. The card then shows the goods, opens AnchorV3Activity
 * when clicked, and gives way to the tag again when its own time is up. A second test launches the
 * same screen for a video without goods and expects no tag.
 */
package com.ss.android.ugc.aweme.commerce.sdk.display;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.StoreEntries;
import com.ss.android.ugc.aweme.commerce.StoreHostActivity;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Activity;
import com.ss.android.ugc.aweme.commerce.sdk.promotion.PromotionCache;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedCartCardTest {

    @Test
    public void theGoodsCardOpensAfterItsDelayOpensTheGoodsPageAndGivesWayToTheTag() {
        // the shop settings as the server sent them: the card opens 3 s into the video
        RuntimeEnvironment.getApplication().getSharedPreferences("commerce_settings", Context.MODE_PRIVATE).edit()
                .putString("shop_settings", "{\"shop_cart_detail_expand_time\":3}").commit();
        // commit() writes the settings synchronously, and it has to run before the launch so that
        // the card reads the 3 s expand time.
        Activity host = launchEntry("Feed cart card");
        // Waits until the promotion cache holds the video 7001's goods, which is the point where
        // the tag and card views are bound.
        waitUntil("the video's goods", () -> PromotionCache.cache.containsKey("7001"));
        View tag = host.findViewById(R.id.store_feed_cart_tag);
        View card = host.findViewById(R.id.store_feed_cart_card);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(View.GONE, card.getVisibility());

        // Idling exactly the configured 3 s must switch from the tag to the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, tag.getVisibility());
        assertNotNull(findText(card, "Linen summer", true));
        assertNotNull(findText(card, "129", true));
        assertNotNull(findText(card, "320 sold this month", true));

        // The click target is the card's click layout, not the card root.
        card.findViewById(R.id.fl_buy_cart_item_click_layout).performClick();
        // The goods page is started from the host activity, so it is read from the host's shadow.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AnchorV3Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p101", opened.getStringExtra("promotion_id"));

        // the card's time (15 s by default) is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // 3 s before the card opened plus 12 s now gives the card its full 15 s, after which it
        // hides and the tag shows again.
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, tag.getVisibility());
    }

    @Test
    public void aVideoWithoutGoodsShowsNoCartTag() {
        // StoreEntries.feedCartCard builds the host's extras for video 7002, which has no goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.feedCartCard("7002"));
        Activity host = Robolectric.buildActivity(StoreHostActivity.class, intent).setup().get();
        // Waits only for the tag view to exist, because with no goods there is no cache entry to
        // wait for.
        waitUntil("the video", () -> host.findViewById(R.id.store_feed_cart_tag) != null);
        assertEquals(View.GONE, host.findViewById(R.id.store_feed_cart_tag).getVisibility());
    }
}
