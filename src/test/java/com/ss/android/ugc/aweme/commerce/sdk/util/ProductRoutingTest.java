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
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductRoutingTest {
    private static final String ITEM_PAGE = "https://item.taobao.example/3002";

    @Test
    public void aVideosProductOpensInTheInAppWebPage() {
        Activity host = launchEntry("Open a product");
        waitUntil("the product page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ITEM_PAGE, CrossPlatformActivity.urlOf(opened));
    }

    @Test
    public void withThePartnerAppItsSdkCannotOpenTheItemSoTheWebPageOpens() {
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommerceRouter.INSTANCE.openProduct(activity, new CommerceParams2(1L, "3002", ITEM_PAGE, null, null,
                new CommerceParams("1", "6102", "60001", "video"), new GoodsParams()));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ITEM_PAGE + "?title=Product", CrossPlatformActivity.urlOf(opened));
        // no jump was made, so no return page waits under it
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aProductTheVideoNoLongerSellsOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.openProduct("6102", "60001", "3999", 1L));
        Activity host = Robolectric.buildActivity(StoreHostActivity.class, intent).setup().get();
        waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This product is no longer on sale", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
