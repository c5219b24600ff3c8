/*
 * Opens the full goods page with explicit extras and checks the bottom bar's consult button. For a
 * signed-in user it starts a consult page whose URL carries the entrance_info extra unchanged.
 * When a page_id extra is present it instead shows a CallPhoneDialog that lists the merchant's
 * phones and dials the one tapped. A static counter spaces the tests out on the main looper clock
 * so that the button's tap debounce does not drop their taps.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.layout;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.AnchorV3LeftFragment;
import com.ss.android.ugc.aweme.commerce.sdk.widget.CallPhoneDialog;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AnchorV3NavBarTest {
    /**
     * Static, so it keeps counting across test instances in the same JVM and is never reset.
     */
    private static int tests;

    @Before
    public void setUp() {
        // After the data reset, the looper idles 10 s before the first test, 20 s before the
        // second, and so on.
        LocalData.reset();
        // taps on one button within 800 ms of each other are dropped, across tests too (each test's
        // clock starts again): every test taps later than the one before
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10L * ++tests));
    }

    /**
     * Waits until the left fragment's view model holds a promotion result and then runs the layout
     * helper, so the nav bar is bound to data before any click.
     */
    private static AnchorV3Activity open(Intent intent) {
        AnchorV3Activity activity = Robolectric.buildActivity(AnchorV3Activity.class, intent).setup().get();
        // The cast expects the container to hold an AnchorV3Fragment and throws ClassCastException
        // otherwise.
        AnchorV3Fragment page = (AnchorV3Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.anchor_v3_container);
        AnchorV3LeftFragment left = page.getLeftFragment();
        waitFor(() -> left.getViewModel().getPromotionResult() != null);
        layout(activity);
        return activity;
    }

    /**
     * entrance_info is JSON text that the consult test expects back unchanged in the consult URL.
     */
    private static Intent goods(String promotionId, String productId) {
        return new Intent(RuntimeEnvironment.getApplication(), AnchorV3Activity.class)
                .putExtra("promotion_id", promotionId).putExtra("product_id", productId)
                .putExtra("author_id", "60001").putExtra("enter_from", "test")
                .putExtra("entrance_info", "{\"carrier_source\":\"test\"}");
    }

    @Test
    public void theConsultButtonOpensTheShopsConsultPageForASignedInUser() {
        User user = new User();
        user.setUid("70001");
        // Signing in before the page opens makes the consult button take the signed-in path, which
        // starts an activity rather than showing a dialog.
        UserManager.inst().login(user);
        AnchorV3Activity activity = open(goods("3001", "8001"));
        activity.findViewById(R.id.nav_consult).performClick();
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertNotNull(consult);
        // The consult page's address travels in the "url" string extra, and its host and query are
        // checked separately.
        Uri link = Uri.parse(consult.getStringExtra("url"));
        assertEquals("shop.example", link.getHost());
        assertEquals("{\"carrier_source\":\"test\"}", link.getQueryParameter("entrance_info"));
    }

    @Test
    public void anAdsGoodsConsultButtonListsTheMerchantsPhonesAndDialsOne() {
        // Adding page_id on top of the same goods switches the consult button to the phone-list
        // dialog.
        AnchorV3Activity activity = open(goods("3001", "8001").putExtra("page_id", "page-7001"));
        activity.findViewById(R.id.nav_consult).performClick();
        // The cast fails if the latest dialog is anything other than CallPhoneDialog.
        CallPhoneDialog dialog = (CallPhoneDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the blank number is left out: one phone row, then cancel
        assertNull(com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText(dialog.getContainer(), ""));
        // Tapping the phone row should start a dial intent. findText returns null if the row is
        // missing, and the click then throws.
        com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText(dialog.getContainer(), "4001234567").performClick();
        // The dial intent is started through the application, not the activity, so it is read from
        // the application's shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getData().toString());
    }
}
