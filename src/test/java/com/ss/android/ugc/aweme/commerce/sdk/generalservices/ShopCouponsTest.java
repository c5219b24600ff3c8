/*
 * Opens the shop coupons entry for one goods item and checks its coupon popup once the coupons
 * have loaded: the status view is hidden, three coupon titles appear in a fixed order, one
 * unavailable reason is shown, and the close button dismisses the dialog.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.texts;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopCouponsTest {
    @Test
    public void couponsThePriceReachesComeFirst() {
        launchEntry("Shop coupons: Linen summer shirt");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View container = dialog.findViewById(R.id.coupon_pop_up_container);
        // The coupons arrive after the dialog is shown, so the titles are polled until all three
        // exist before anything is compared.
        waitUntil("the coupons", () -> texts(container, R.id.coupon_title).size() == 3);
        assertEquals(View.GONE, dialog.findViewById(R.id.coupon_pop_up_status).getVisibility());
        // The "¥30 off ¥199" coupon comes last; the single unavailable reason checked below
        // belongs to that part of the list.
        assertEquals(Arrays.asList("¥10 off ¥99", "¥5 off any order", "¥30 off ¥199"), texts(container, R.id.coupon_title));
        assertEquals(Arrays.asList("Not for this goods"), texts(container, R.id.coupon_pop_up_unavailable_title));

        dialog.findViewById(R.id.coupon_pop_up_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
