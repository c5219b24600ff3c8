/*
 * Checks the live-room goods entry and product picture in StoreHostActivity under several cart
 * styles, each stored as "live_ec_cart_style" in the "abmock" repo before launch. The first test
 * stores no style and uses a sold-out product: the entry shows "Goods" with no feature view, and a
 * click reaches every added listener while setOnClickListener is refused. The second stores style
 * 4 with an animation feature name and checks that a static icon stands in and the explain layout
 * shows. The third stores style 1 and checks an image entry, a corner radius of 8 and a style-one
 * background.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.StoreEntries;
import com.ss.android.ugc.aweme.commerce.StoreHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveGoodsEntryTest {
    @Test
    public void goodsCardEntryOverSoldOutPictureAndEveryListenerHearsTheEntry() {
        Activity activity = launchEntry("Live room goods: sold out");
        FeatureContainerView entry = activity.findViewById(R.id.store_host_result);
        // One child, the "Goods" text, and getFeature is null because this entry carries no
        // feature view.
        assertEquals(1, entry.getChildCount());
        assertNotNull(findText(entry, "Goods", true));
        assertNull(entry.getFeature());
        View picture = activity.findViewById(R.id.store_live_goods_picture);
        assertNotNull(findText(picture, "Sold out", true));
        // Outside explain mode the explain layout is gone.
        assertEquals(View.GONE, picture.findViewById(R.id.ll_explain_layout).getVisibility());

        List<View> heard = new ArrayList<>();
        // The same method reference is added twice and each addition counts, so one click should
        // make two calls.
        entry.addOnClickListener(heard::add);
        entry.addOnClickListener(heard::add);
        entry.performClick();
        assertEquals(2, heard.size());
        // Each listener is handed the entry itself as the clicked view.
        assertSame(entry, heard.get(0));
        try {
            // The container must throw IllegalStateException here, so clicks only go through the
            // listener list.
            entry.setOnClickListener(v -> { });
            fail("a single click listener is refused");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void explainModeDrawsAStaticIconAndExplainsTheGoods() {
        // Style 4 is stored before the activity is built so the entry reads it on creation.
        Keva.getRepo("abmock").storeInt("live_ec_cart_style", 4);
        // liveGoods gets the feature name and an image URL, with two null arguments. The activity
        // is built directly so these arguments reach it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.liveGoods("feature_webp_animation_view_cart_d3", null,
                        "https://static.example/goods/p101.png", null));
        Activity activity = Robolectric.buildActivity(StoreHostActivity.class, intent).setup().get();
        FeatureContainerView entry = activity.findViewById(R.id.store_host_result);
        StaticIconView icon = entry.findViewById(R.id.ec_live_static_icon);
        // In this mode the static icon is the entry's feature view.
        assertSame(icon, entry.getFeature());
        // a feature without animation draws the cart icon first; the d3 cart then takes its own icon
        assertEquals(R.drawable.ec_live_cart_static_icon_d3, shadowOf(icon.getDrawable()).getCreatedFromResId());

        View picture = activity.findViewById(R.id.store_live_goods_picture);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.ll_explain_layout).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.ll_promotion_content_layout).getVisibility());
        // The image radius is read through a static getter: 2 here, against 8 under style one in
        // the next test.
        assertEquals(2, ECPromotionImageView.getImageRadius());
        TextView status = picture.findViewById(R.id.tv_promotion_status_text);
        // getTextSize is in pixels, so dividing by the display density gives back 13, within 0.01.
        assertEquals(13f, status.getTextSize() / status.getResources().getDisplayMetrics().density, 0.01f);
    }

    @Test
    public void styleOneDrawsAPictureEntryWithRounderCorners() {
        Keva.getRepo("abmock").storeInt("live_ec_cart_style", 1);
        Activity activity = launchEntry("Live room goods: sold out");
        FeatureContainerView entry = activity.findViewById(R.id.store_host_result);
        // Under style 1 the entry's first child is an ImageView instead of the "Goods" text.
        assertTrue(entry.getChildAt(0) instanceof android.widget.ImageView);
        // Rounder corners than the 2 used in explain mode.
        assertEquals(8, ECPromotionImageView.getImageRadius());
        View picture = activity.findViewById(R.id.store_live_goods_picture);
        // getCreatedFromResId names the resource the background was loaded from, here the
        // style-one content background.
        assertEquals(R.drawable.ec_live_promotion_content_bg_one,
                shadowOf(picture.findViewById(R.id.ll_promotion_content_layout).getBackground()).getCreatedFromResId());
    }
}
