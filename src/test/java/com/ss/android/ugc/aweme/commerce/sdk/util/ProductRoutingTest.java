/*
 * Robolectric tests of where opening a product leads. Each test opens it one of three ways:
 * through a store entry, through a product bundle given to the store host, or by calling
 * CommerceRouter directly. It then reads which activity the host queued, the URL that activity
 * carries, and what else the open left behind, such as cached goods, a known secure user id, a
 * toast or a consent dialog. Opens that go through an activity launch finish later, so those tests
 * poll with waitUntil. The direct router call is read at once.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ss.android.ugc.aweme.commerce.StoreEntries;
import com.ss.android.ugc.aweme.commerce.StoreHostActivity;
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams;
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2;
import com.ss.android.ugc.aweme.commerce.service.model.GoodsParams;
import com.ss.android.ugc.aweme.commerce.sdk.promotion.PromotionCache;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;
import com.ss.android.ugc.aweme.utils.SecUserIdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductRoutingTest {
    /**
     * The product URL the fixtures give for p301. The in-app web page is expected to carry it
     * unchanged, except on the partner-app path, where a title query is appended.
     */
    private static final String ITEM_PAGE = "https://item.partner.example/p301";

    @Test
    public void aVideosProductOpensInTheInAppWebPage() {
        Activity host = launchEntry("Open a product");
        // peekNextStartedActivity only looks at the queue, so the wait leaves the intent in place
        // for getNextStartedActivity on the next line to take.
        waitUntil("the product page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ITEM_PAGE, CrossPlatformActivity.urlOf(opened));
        // the video's goods are kept for the next open, and the shop owner's secure id is known
        assertEquals(2, PromotionCache.cache.get("7003").size());
        assertEquals("sec1001", SecUserIdManager.getInstance().getSecUserId("1001"));
    }

    @Test
    public void withTheLawWindowOnTheConsentDialogComesBeforeTheProduct() {
        // The settings are written into the preferences before the launch so that the route reads
        // them on its first pass. commit writes synchronously, so the values are already there
        // when launchEntry runs.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the settings as the server sent them: the law window is on, with a notice for partner goods
        app.getSharedPreferences("aweme_settings", 0).edit()
                .putString("settings_json", "{\"shopping_config\":{\"law_window\":true}}").commit();
        app.getSharedPreferences("commerce_settings", 0).edit().putString("law_settings",
                "{\"law_v2\":[{\"ids\":[1],\"name\":\"partner\",\"content\":\"Partner goods follow the partner's terms\"}]}").commit();
        Activity host = launchEntry("Open a product");
        // The route stops at a dialog instead of starting the page. The dialog's message must be
        // the notice text stored under law_settings.
        waitUntil("the consent dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Partner goods follow the partner's terms", shadowOf(dialog).getMessage().toString());
        // No activity is queued while the dialog waits, which shows that the product page depends
        // on consent.
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
        // Only the positive button lets the route continue to the web page.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the product page", () -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(ITEM_PAGE, CrossPlatformActivity.urlOf(shadowOf(host).getNextStartedActivity()));
    }

    @Test
    public void withThePartnerAppItsSdkCannotOpenTheItemSoTheWebPageOpens() {
        // Registering a package under the partner's package name makes the package manager report
        // the partner app as installed, which is the case this test needs.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling the router directly runs synchronously, so the started intent is read without
        // waiting. The video id 7003 and owner id 1001 match the ids the first test checks.
        CommerceRouter.INSTANCE.openProduct(activity, new CommerceParams2(1L, "p301", ITEM_PAGE, null, null,
                new CommerceParams("1", "7003", "1001", "video"), new GoodsParams()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), opened.getComponent().getClassName());
        // When the partner SDK cannot open the item, the web fallback adds "?title=Product" to the
        // item URL. The launched-entry path in the first test leaves the URL unchanged.
        assertEquals(ITEM_PAGE + "?title=Product", CrossPlatformActivity.urlOf(opened));
        // no jump was made, so no return page waits under it
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aProductTheVideoNoLongerSellsOpensNothing() {
        // The bundle asks video 7003 for product p999, which it no longer carries. The route
        // answers with a toast and queues no activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.openProduct("7003", "1001", "p999", 1L));
        Activity host = Robolectric.buildActivity(StoreHostActivity.class, intent).setup().get();
        waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This product is no longer on sale", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
