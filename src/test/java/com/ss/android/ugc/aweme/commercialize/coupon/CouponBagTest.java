/*
 * Robolectric tests of the coupon bag and what it opens. Two tests load a bag through its store
 * entry, lay the list out repeatedly until the expected rows exist, and then read row texts with
 * texts and find rows with row. One test taps the sheet shown when there are not enough coupons.
 * The last test feeds CouponListLoader responses directly to check what a refresh keeps. settle
 * and row are the shared helpers: settle lets removal animations finish, and row finds the
 * attached list child that shows a given text.
 */
package com.ss.android.ugc.aweme.commercialize.coupon;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.texts;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.network.response.DataResponse;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponListResponse;
import com.ss.android.ugc.aweme.commercialize.coupon.model.WalletCouponInfo;
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponListLoader;
import com.ss.android.ugc.aweme.commercialize.coupon.views.CouponDetailActivity;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CouponBagTest {
    @Test
    public void validCouponsByMerchantSoonestFirstAndTheirDetails() {
        Activity bag = launchEntry("Coupon bag");
        View root = bag.findViewById(android.R.id.content);
        // The layout runs inside the wait because RecyclerView creates row views only during
        // layout. The rows appear after the data arrives, so the list needs a new layout pass
        // after each wait step.
        waitUntil("the coupons", () -> {
            layOut(root);
            return texts(root, R.id.coupon_title).size() == 4;
        });
        // There are three merchant names for four coupons because coupons are grouped by merchant
        // and the name is shown once per group: two of the four coupons belong to one shop.
        assertEquals(Arrays.asList("Lucy's shop", "Tea house", "Live shop Mia"), texts(root, R.id.coupon_merchant_name));
        assertEquals(Arrays.asList("¥5 off any order", "¥10 off ¥99", "Free cup of tea", "¥20 off in the live room"),
                texts(root, R.id.coupon_title));

        // a live shop's coupon opens its page on the live platform, told where it was opened from
        row(root, "¥20 off in the live room").performClick();
        Intent live = shadowOf(bag).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), live.getComponent().getClassName());
        // The live page's URL is nested, percent-encoded, inside the outer URL, so the source page
        // appears as "%26previous_page%3Dcard_bag", which is "&previous_page=card_bag" after
        // decoding.
        assertTrue(live.getStringExtra(CrossPlatformActivity.EXTRA_URL).contains("%26previous_page%3Dcard_bag%26theme%3D"));

        row(root, "¥5 off any order").performClick();
        Intent detail = shadowOf(bag).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is built from the queued intent. Its code and rule text load afterwards,
        // which is why the code field is polled until it has text.
        Activity page = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        waitUntil("the coupon", () -> ((TextView) page.findViewById(R.id.coupon_code)).getText().length() > 0);
        assertEquals("Code: D4E5F6", ((TextView) page.findViewById(R.id.coupon_code)).getText().toString());
        assertEquals("Any order in Lucy's shop", ((TextView) page.findViewById(R.id.coupon_rule)).getText().toString());
    }

    @Test
    public void usedCouponsSelectedByMerchantAreRemoved() {
        Activity bag = launchEntry("Coupon bag: used and expired");
        View root = bag.findViewById(android.R.id.content);
        waitUntil("the coupons", () -> {
            layOut(root);
            return texts(root, R.id.coupon_title).size() == 3;
        });
        assertEquals(Arrays.asList("¥15 off ¥150", "¥3 off", "Second cup free"), texts(root, R.id.coupon_title));
        // Each merchant group of used or expired coupons has one statistics row that offers its
        // count, here 2 and then 1.
        assertEquals(Arrays.asList("Select these 2 coupons", "Select these 1 coupons"), texts(root, R.id.coupon_statistics_text));

        // Tapping a group's row selects all of that group's coupons, so its text turns to a
        // selected count. The remove button then deletes them, leaving only the other group's
        // coupon and merchant.
        row(root, "Select these 2 coupons").performClick();
        settle(root);
        assertEquals("2 coupons selected", texts(root, R.id.coupon_statistics_text).get(0));
        bag.findViewById(R.id.coupon_remove).performClick();
        settle(root);
        assertEquals(Arrays.asList("Second cup free"), texts(root, R.id.coupon_title));
        assertEquals(Arrays.asList("Tea house"), texts(root, R.id.coupon_merchant_name));
    }

    /** Lets the list's row animations end, then lays it out again. */
    private static void settle(View root) {
        // Row removal animates. Idling one second, laying out, and repeating lets the first pass
        // finish the animations and the second place any rows the first pass moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(root);
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        // Only attached children are searched, so the row must have been laid out. A missing row
        // fails the test with an AssertionError that names the text.
        RecyclerView list = root.findViewById(R.id.coupon_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child, R.id.coupon_title).contains(text) || texts(child, R.id.coupon_statistics_text).contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void theNotEnoughCouponsSheetOpensTheCouponBag() {
        Activity host = launchEntry("Coupons: not enough to verify");
        // Launching the entry already shows the sheet, so the latest dialog is read without
        // waiting.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_coupons_title).performClick();
        assertEquals(com.ss.android.ugc.aweme.commercialize.coupon.views.CouponListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A tap on the sheet's title both starts the coupon list and dismisses the sheet.
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void aRefreshThatFindsNoCouponsDropsTheOldOnes() {
        CouponListLoader loader = new CouponListLoader(true);
        DataResponse<CouponListResponse> page = new DataResponse<>();
        page.data = new CouponListResponse();
        page.data.setCouponList(Collections.singletonList(new WalletCouponInfo()));
        loader.handleData(page);
        assertEquals(1, loader.getItems().size());
        // A response with no data set empties the loader's items instead of keeping the coupon
        // from the earlier page.
        loader.handleData(new DataResponse<CouponListResponse>());
        assertTrue(loader.getItems().isEmpty());
    }
}
