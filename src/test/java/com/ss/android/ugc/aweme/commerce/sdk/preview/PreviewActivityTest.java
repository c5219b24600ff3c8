/*
 * Drives the goods preview page under Robolectric: reaching it from the launcher while signed in
 * and buying, the pull at the top that opens the footprint sheet, the redirect to login when
 * signed out, and the message for a goods item no longer sold. Each test waits with idleUntil for
 * the page's loaded data before acting on it. The @Before and @After pair keeps a signed-in user
 * from leaking between tests, and the static counter moves the system clock so a launcher tap is
 * never swallowed by the previous test's.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ss.android.ugc.aweme.R;
import androidx.fragment.app.DialogFragment;
import com.ss.android.ugc.aweme.commerce.sdk.login.ShadowLoginActivity;
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.FootprintFragment;
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout;
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class PreviewActivityTest {

    /**
     * Counts tests begun in this run; static because JUnit makes a new instance for each test.
     */
    private static int started;

    /** The launcher ignores a second tap within 300 ms; each test's clock starts alike, so each goes further. */
    @Before
    public void pastTheLaunchersDebounce() {
        // The first test advances one minute, the second two, the third three, so each starts at
        // least a minute later than the one before.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++started));
        // Logging out first means the signed-out test never inherits a user from a test that
        // failed before its @After.
        UserManager.inst().logout();
    }

    @After
    public void signOut() {
        UserManager.inst().logout();
    }

    private static void signIn() {
        User user = new User();
        user.setUid("70001");
        UserManager.inst().login(user);
    }

    @Test
    public void theLaunchersPreviewShowsTheGoodsItemAndBuysItOnItsOrderPage() {
        // Without this sign-in the launcher would open login instead, as the signed-out test
        // shows.
        signIn();
        PreviewPiecesActivity launcher = launchEntry("Goods preview");
        // The launcher starts PreviewActivity rather than showing the goods itself, so the
        // captured intent is built into the real page next.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), opened.getComponent().getClassName());
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        // The shipping line is waited for as the sign that the goods item's extra data arrived;
        // the later texts are then checked without waiting.
        idleUntil("the shipping of the goods item", () -> findText(root, "浙江杭州 · 包邮", true) != null);
        assertNotNull(findText(root, "山茶花护手霜 三支装", true));
        assertNotNull(findText(root, "59.90", true));
        assertNotNull(findText(root, "满99减10", true));
        assertNotNull(findText(root, "7天无理由退货", true));
        // three comments, of which the one with a photo is listed
        assertNotNull(findText(root, "3", true));
        assertNotNull(findText(root, "很滋润，冬天必备", true));
        // This comment text is expected to stay off the page.
        assertNull(findText(root, "味道淡淡的很好闻", true));
        // the full-reduction row opens its sheet
        page.findViewById(R.id.preview_full_reduction).performClick();
        // The latest dialog is the one the full-reduction click just opened.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(sheet, "满99减10", true));
        assertNotNull(findText(sheet, "去凑单", true));

        page.findViewById(R.id.preview_buy_button).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertNotNull(order);
        // Buying opens the order page with the item's URL under the extra "url".
        assertEquals("https://shop.example/item/3001", order.getStringExtra("url"));
    }

    @Test
    public void aPullAtTheTopListsTheGoodsLookedAtLastAndOpensTheOneInTheMiddle() {
        // The model carries promotion 3001 and product 8001, the same goods the launcher's preview
        // shows.
        CommerceDetail detail = new CommerceDetail("launcher", "click_launcher", 0L);
        detail.setPromotionId("3001");
        detail.setProductId("8001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("model", detail);
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        idleUntil("the goods item's extra data", () -> findText(root, "浙江杭州 · 包邮", true) != null);
        ((PtrFrameLayout) page.findViewById(R.id.preview_ptr_layout)).autoRefresh();
        // The sheet is looked up by the tag equal to its class name, and is polled for since it is
        // added after the pull.
        idleUntil("the footprint sheet", () -> page.getSupportFragmentManager()
                .findFragmentByTag(FootprintFragment.class.getName()) != null);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(FootprintFragment.class.getName());
        View content = sheet.getDialog().getWindow().getDecorView();
        // the page's own goods (3001) is left out: two goods, the newest in the middle
        idleUntil("the goods looked at last", () -> findText(content, "蓝牙耳机 限时秒杀", false) != null);
        assertNotNull(findText(content, "浏览足迹 1/2", false));
        ((View) findText(content, "蓝牙耳机 限时秒杀", false).getParent()).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        // Compared as a class name string, so the test needs no reference to that activity class.
        assertEquals("com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Activity", goods.getComponent().getClassName());
        assertEquals("3003", goods.getStringExtra("promotion_id"));
        // closing slides the sheet out, then it goes
        sheet.getView().findViewById(R.id.footprint_close).performClick();
        // One second of main-looper time lets the slide-out run to its end so the fragment is
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void aSignedOutViewerSignsInBeforeThePageOpens() {
        // No sign-in here, and @Before logged out, so the launcher sends the viewer to login.
        PreviewPiecesActivity launcher = launchEntry("Goods preview");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ShadowLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGoodsItemNoLongerSoldSaysSo() {
        CommerceDetail detail = new CommerceDetail("launcher", "click_launcher", 0L);
        // Promotion 3999 carries no product id; the server answers with a toast rather than page
        // content.
        detail.setPromotionId("3999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("model", detail);
        Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        idleUntil("the server's message", () -> ShadowToast.getLatestToast() != null);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    }
}
