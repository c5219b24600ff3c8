/*
 * Robolectric tests of the goods preview page's bottom bar. Each test signs a user in, starts
 * PreviewPiecesActivity with the "Goods preview" entry's arguments, and builds the PreviewActivity
 * it asks for from the queued intent. The test then taps the bar's buttons and polls the decor
 * view with idleUntil and findText until the expected label, popup, dialog, toast or logged event
 * appears. Promotion and product id pairs pick the fixture: 3004/8004 is a bookable item,
 * 3003/8003 an unpaid order and 3002/8002 a third-party item. reset runs around every test because
 * the signed-in user, LocalData and the launcher's static click time outlive a single test.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewActivity;
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity;
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.SkuSelectPopUpDialogFragment;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import java.lang.reflect.Field;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Bundle;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Fixed screen width, height and density make the layout, and so which views exist and where they
 * sit, the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class PreviewBottomTest {

    /** The launcher's debounce and the goods data are shared with the other tests: both go back as they were. */
    @Before
    @After
    public void reset() throws Exception {
        // Logs out, clears LocalData and writes -1 into PreviewLauncher's private static
        // lastClickTime through reflection. Running before and after each test keeps one test's
        // state from reaching the next.
        UserManager.inst().logout();
        LocalData.reset();
        Field lastClick = PreviewLauncher.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1L);
    }

    /**
     * Returns the first attached SKU popup whose view has been created, or null. A popup that is
     * added but not yet inflated also gives null, so callers poll until the result is non-null.
     */
    private static SkuSelectPopUpDialogFragment popupOf(PreviewActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SkuSelectPopUpDialogFragment && fragment.getView() != null) {
                return (SkuSelectPopUpDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void addToCartFromThePreviewPageGoesThroughTheSkuPopupIntoTheCart() {
        // The shadow clock moves forward one minute before the launcher opens, as in every launch
        // in this class.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        User user = new User();
        user.setUid("70001");
        UserManager.inst().login(user);
        PreviewPiecesActivity launcher = launchEntry("Goods preview");
        // The launcher only queues an intent. Robolectric does not start the activity, so the test
        // builds PreviewActivity from that intent itself.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        // The item's location and shipping line is the sign that the goods data has loaded. The
        // buttons are looked for only after it appears.
        idleUntil("the goods item", () -> findText(root, "浙江杭州 · 包邮", true) != null);
        // an item on sale offers the cart, not the presale
        idleUntil("the cart button", () -> findText(root, "加入购物车", true) != null);
        assertEquals(null, findText(root, "预约", true));
        findText(root, "加入购物车", true).performClick();
        // The poll requires both an attached popup and its option text, because the options are
        // filled in after the popup's view exists.
        idleUntil("the SKU popup", () -> popupOf(page) != null && findText(popupOf(page).requireView(), "茶花", true) != null);
        View popup = popupOf(page).requireView();
        // One option from each SKU group is chosen before the popup's own cart button. The toast
        // text is the cart's answer.
        findText(popup, "茶花", true).performClick();
        findText(popup, "五支装", true).performClick();
        findText(popup, "加入购物车", true).performClick();
        idleUntil("the cart's answer", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePresaleButtonOfABookableItemBooksIt() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        User user = new User();
        user.setUid("70001");
        UserManager.inst().login(user);
        // Copies the entry's arguments, then overrides the promotion and product ids to pick the
        // bookable fixture. Every other argument stays as the launcher entry has it.
        Bundle args = new Bundle(AppTestSupport.entry("Goods preview").arguments);
        args.putString("promotion_id", "3004");
        args.putString("product_id", "8004");
        PreviewPiecesActivity launcher = Robolectric.buildActivity(PreviewPiecesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewPiecesActivity.class).putExtras(args)).setup().get();
        // This launch runs through the activity's setup, so the test waits until the preview
        // intent is queued before reading it.
        idleUntil("the preview page", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        // a bookable item offers the presale instead of the cart
        idleUntil("the presale button", () -> findText(root, "预约", true) != null);
        assertEquals(null, findText(root, "加入购物车", true));
        findText(root, "预约", true).performClick();
        // Once the booking succeeds, the same bar shows the cancel-booking label.
        idleUntil("the booking", () -> findText(root, "取消预约", true) != null);
    }

    /** The preview page of a goods item, opened as the launcher's "Goods preview" opens it, by a signed-in viewer. */
    private static PreviewActivity previewOf(String promotionId, String productId) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        UserManager.inst().login(new User());
        Bundle args = new Bundle(AppTestSupport.entry("Goods preview").arguments);
        args.putString("promotion_id", promotionId);
        args.putString("product_id", productId);
        PreviewPiecesActivity launcher = Robolectric.buildActivity(PreviewPiecesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewPiecesActivity.class).putExtras(args)).setup().get();
        idleUntil("the preview page", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Readiness is judged by the cart label, so this helper only suits items whose bar shows
        // the cart button.
        idleUntil("the goods item", () -> findText(page.getWindow().getDecorView(), "加入购物车", true) != null);
        return page;
    }

    @Test
    public void theBuyButtonOfAnUnpaidOrderAnswersByItsOrderStatus() {
        PreviewActivity page = previewOf("3003", "8003");
        // 3003 was ordered and not paid: the tap reports the pay click and buys nothing again
        page.findViewById(com.ss.android.ugc.aweme.R.id.preview_buy_button).performClick();
        // Only the prefix of the first entry in recentEvents is checked. The event name is
        // followed by the rest of the logged text.
        assertTrue(com.ss.android.ugc.aweme.common.EventLogger.recentEvents().get(0).startsWith("ec_card_pay_click "));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aThirdPartyItemsBuyShowsThePlatformsNoticeFirst() {
        // 3002/8002 is the third-party fixture. The buy tap raises a notice dialog before anything
        // is started.
        PreviewActivity page = previewOf("3002", "8002");
        page.findViewById(com.ss.android.ugc.aweme.R.id.preview_buy_button).performClick();
        android.app.AlertDialog notice = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This item opens on its seller's platform.", shadowOf(notice).getMessage().toString());
        // While the notice is showing, no order page is queued.
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
        notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the order page", () -> shadowOf(page).peekNextStartedActivity() != null);
        // The order page carries the seller's item URL in its "url" extra.
        assertEquals("https://item.taobao.example/3002", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    }
}
