/*
 * Opens the SKU popup launcher entry and picks specs in it: adding a chosen spec to the cart at
 * quantity two, and buying, which first asks for a missing spec and then opens the order page for
 * the chosen combination. open waits until the activity holds both the fragment and its popup
 * before any view is searched.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.SkuSelectPopUpDialogFragment;
import com.ss.android.ugc.aweme.commerce.service.models.CartItem;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class SkuPopupTest {
    private static SkuSelectPopUpDialogFragment open(PreviewPiecesActivity activity) {
        // getSkuPopup is checked for null first, so getPopup is never called on null.
        idleUntil("the SKU popup", () -> activity.getSkuPopup() != null && activity.getSkuPopup().getPopup() != null);
        return activity.getSkuPopup();
    }

    @Test
    public void aChosenSpecGoesIntoTheCart() {
        PreviewPiecesActivity activity = launchEntry("Goods preview: SKU popup");
        SkuSelectPopUpDialogFragment popup = open(activity);
        View root = popup.requireView();
        findText(root, "茶花", true).performClick();
        findText(root, "五支装", true).performClick();
        // The summary and stock lines update as each spec value is tapped.
        assertNotNull(findText(root, "已选 茶花 五支装", true));
        assertNotNull(findText(root, "库存5件", true));
        // One tap on "+" raises the quantity from 1 to 2, so ¥179.80 is the total for two at
        // ¥89.90 each.
        findText(root, "+", true).performClick();
        assertNotNull(findText(root, "¥179.80", true));
        AtomicReference<CartItem> added = new AtomicReference<>();
        // Set before the add tap so the callback sees the cart answer; it has to return a value,
        // and null is given.
        popup.setOnAddedToCart(item -> {
            added.set(item);
            return null;
        });
        findText(root, "加入购物车", true).performClick();
        idleUntil("the cart's answer", () -> added.get() != null);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // The count of 2 confirms the "+" tap reached the cart item.
        assertEquals(2, added.get().getCount());
        // The popup dismisses itself after a successful add.
        assertFalse(popup.isAdded());
    }

    @Test
    public void buyingNamesASpecLeftThenOpensTheOrderPageOfTheChosenSku() {
        PreviewPiecesActivity activity = launchEntry("Goods preview: SKU popup");
        View root = open(activity).requireView();
        // 玫瑰 has no five-pack in stock: that value can't be chosen with it
        findText(root, "玫瑰", true).performClick();
        // The disabled five-pack leaves the spec incomplete, so the buy tap below only warns.
        assertFalse(findText(root, "五支装", true).isEnabled());
        findText(root, "立即购买", true).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // Nothing started: the warning blocks the order page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        findText(root, "三支装", true).performClick();
        findText(root, "立即购买", true).performClick();
        // peek leaves the intent queued so getNextStartedActivity below can take it.
        idleUntil("the order page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        String url = order.getStringExtra("url");
        // The URL is the failure message so a mismatch shows it; the order path is for promotion
        // 3001 with combo c11 and quantity 1.
        assertTrue(url, url.startsWith("https://shop.example/order/3001?") && url.contains("combo_id=c11") && url.contains("combo_num=1"));
    }
}
