/*
 * Opens goods pages and drives the SKU panel that the buy button adds as the fragment tagged
 * EC_SKU_FRAGMENT. The tests check the price range, disabled out-of-stock combinations, the
 * selected-spec title, the count capped by stock, and the fields of the order handed to
 * ECPayService. They also check the toasts shown for an incomplete choice and for goods without
 * SKUs. buy() polls until the panel's view exists or a toast appears, and tap() idles after every
 * click so the panel has updated before the assertions read it. setUp spaces the tests on the
 * looper clock to get past the buttons' tap debounce.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.layout;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.android.ec.pay.ECPayService;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.AnchorV3LeftFragment;
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AnchorV3SkuPanelTest {
    /**
     * Static counter of the tests run so far, never reset; setUp multiplies it by 10 s.
     */
    private static int tests;

    @Before
    public void setUp() {
        // The served data is restored. Then the looper idles 10 s before the first test, 20 s
        // before the second, and so on.
        LocalData.reset();
        // taps on one button within 800 ms of each other are dropped, across tests too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10L * ++tests));
    }

    /**
     * Returns only once the left fragment's view model has a promotion result and the activity has
     * been laid out, so nav_buy is bound before buy() clicks it.
     */
    private static AnchorV3Activity open(String promotionId, String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorV3Activity.class)
                .putExtra("promotion_id", promotionId).putExtra("product_id", productId)
                .putExtra("author_id", "60001").putExtra("enter_from", "test");
        AnchorV3Activity activity = Robolectric.buildActivity(AnchorV3Activity.class, intent).setup().get();
        AnchorV3Fragment page = (AnchorV3Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.anchor_v3_container);
        AnchorV3LeftFragment left = page.getLeftFragment();
        waitFor(() -> left.getViewModel().getPromotionResult() != null);
        layout(activity);
        return activity;
    }

    /** Taps the page's buy button and waits for the panel (it shows 200 ms after its SKUs came). */
    private static View buy(AnchorV3Activity activity) {
        // Each pass idles the looper 250 ms, so the panel's 200 ms delay passes during the first
        // pass once the SKUs have arrived. The loop gives up after a ten-second budget measured
        // with System.currentTimeMillis.
        activity.findViewById(R.id.nav_buy).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Fragment panel = activity.getSupportFragmentManager().findFragmentByTag("EC_SKU_FRAGMENT");
            if (panel != null && panel.getView() != null) {
                return panel.getView();
            }
            // Any toast means the buy attempt ended without a panel, as it does for goods with no
            // SKUs, so null is returned early.
            if (ShadowToast.getLatestToast() != null) {
                return null;
            }
        }
        return null;
    }

    private static void tap(View panel, String text) {
        // findText returns null if no view shows this text, and the click then throws. Idling
        // afterwards lets the panel apply the choice before the caller asserts.
        findText(panel, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBuyButtonOpensTheSkuPanelWhereAChosenSkuAndCountGoToTheCashier() {
        AnchorV3Activity activity = open("3001", "8001");
        View panel = buy(activity);
        // nothing chosen: the price range and the specs to choose
        assertEquals("59.90", ((PriceView) panel.findViewById(R.id.activity_bar_small_price)).getPriceText().toString());
        assertEquals("89.90", ((PriceView) panel.findViewById(R.id.sku_header_max_price)).getPriceText().toString());
        // Choosing a value re-evaluates which values of the other spec are still in stock.
        tap(panel, "玫瑰");
        // rose has no five-pack in stock
        assertFalse(findText(panel, "五支装").isEnabled());
        tap(panel, "茶花");
        tap(panel, "五支装");
        // The title lists the chosen values in spec order, after the selected prefix.
        assertEquals("已选 茶花 五支装", ((TextView) panel.findViewById(R.id.sku_header_title)).getText().toString());
        assertEquals("89.90", ((PriceView) panel.findViewById(R.id.activity_bar_small_price)).getPriceText().toString());
        // Once a full combination is chosen, the price shows that SKU's price and the max-price
        // view is hidden.
        assertEquals(View.GONE, panel.findViewById(R.id.sku_header_max_price).getVisibility());
        // at most the five in stock
        for (int i = 0; i < 6; i++) {
            // Six taps from the starting count of 1 would reach 7, but the count stops at the 5 in
            // stock.
            panel.findViewById(R.id.sku_count_plus).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5", ((TextView) panel.findViewById(R.id.sku_count_text)).getText().toString());
        panel.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // lastOrder returns the parameters of the most recent order handed to the pay service.
        Map<String, String> order = ECPayService.lastOrder();
        // c22 is the ID of the combination that was chosen, and combo_num carries the capped
        // count.
        assertEquals("c22", order.get("combo_id"));
        assertEquals("5", order.get("combo_num"));
        assertEquals("3001", order.get("promotion_id"));
        // the cashier stand-in answers unpaid: the panel stays
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        // The panel is still on screen after the unpaid answer.
        assertTrue(panel.isShown());
    }

    @Test
    public void buyingBeforeEverySpecIsChosenNamesTheSpecLeft() {
        AnchorV3Activity activity = open("3001", "8001");
        View panel = buy(activity);
        tap(panel, "柚子");
        // the yuzu three-pack is sold out; the rest of the panel still counts from one
        assertFalse(findText(panel, "三支装").isEnabled());
        assertEquals("已选 柚子", ((TextView) panel.findViewById(R.id.sku_header_title)).getText().toString());
        // The previous order is kept by reference so that identity can show that no new order was
        // made.
        Map<String, String> before = ECPayService.lastOrder();
        panel.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // The same reference means the buy tap stopped at the spec check and placed no order.
        assertTrue(before == ECPayService.lastOrder());
    }

    @Test
    public void aGoodsItemWithoutSkusOpensNoPanel() {
        // Goods 3002 has no SKUs, so buy() ends on the toast and returns null.
        AnchorV3Activity activity = open("3002", "8002");
        assertNull(buy(activity));
        assertEquals("商品规格不存在", ShadowToast.getTextOfLatestToast());
        // No panel fragment may have been added at all, not even an empty one.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EC_SKU_FRAGMENT"));
    }
}
