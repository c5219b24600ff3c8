/*
 * Checks bridge methods used by hybrid pages. GetLocationMethod answers from the city cached in
 * LocationHelper2 when its only context is the application. The same method call and
 * purchasePlatformGoods are also sent through a web page opened by AppTestSupport.
 * EmojiDrawableProvider maps bracketed emoji text to a drawable. The location tests seed the cache
 * with setCity first, so every answer carries that seeded city.
 */
package com.ss.android.ugc.aweme.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.content.Context;
import android.content.Intent;

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;
import com.ss.android.ugc.aweme.bullet.bridge.common.GetLocationMethod;
import com.ss.android.ugc.aweme.bullet.module.default_.EmojiDrawableProvider;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;
import com.ss.android.ugc.aweme.location.LocationHelper2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeMethodsTest {
    @Test
    public void aPageOutsideAnActivityGetsTheCachedLocation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationHelper2.getInstance(app).setCity("Zhejiang", "Hangzhou", "Xihu", "330100");
        // The only Context holder registered is the application, not an activity.
        GetLocationMethod method = new GetLocationMethod(new ContextProviderFactory().registerHolder(Context.class, app));
        JSONObject[] answer = new JSONObject[1];
        // onFailed does nothing, so on failure answer[0] stays null and the getInt below throws a
        // NullPointerException.
        method.invoke(new JSONObject(), new BaseBridgeMethod.IReturn() {
            @Override
            public void onResult(JSONObject result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        assertEquals("getCurrentLocation", method.getMethodName());
        // The result has code 1 and a data object whose locality and sub_locality come from the
        // cached city.
        assertEquals(1, answer[0].getInt("code"));
        assertEquals("Hangzhou", answer[0].getJSONObject("data").getString("locality"));
        assertEquals("Xihu", answer[0].getJSONObject("data").getString("sub_locality"));
    }

    @Test
    public void theAppsWebPageGetsItsLocationAndOpensGoods() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Fine location permission is granted before the page asks for its location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationHelper2.getInstance(app).setCity("Guangdong", "Shenzhen", "Nanshan", "440300");
        Activity page = AppTestSupport.openWebPage("https://hybrid.example/goods");
        // The reply to the page carries the callback id "cb1" and the method's result under
        // "__params".
        JSONObject answer = AppTestSupport.lastBridgeMessage(AppTestSupport.callBridge(page, "getCurrentLocation", "{}"));
        assertEquals("cb1", answer.getString("__callback_id"));
        assertEquals(1, answer.getJSONObject("__params").getInt("code"));
        assertEquals("Shenzhen", answer.getJSONObject("__params").getJSONObject("data").getString("locality"));

        // The payload's buy_button h5_url is the link that the opened CrossPlatformActivity is
        // expected to load.
        AppTestSupport.callBridge(page, "purchasePlatformGoods", "{\"promotion_source\":1,\"ec_show_aweme_return\":{\"commodity_id\":\"p301\"},"
                + "\"buy_button\":{\"links\":{\"h5_url\":\"https://item.partner.example/p301\"}}}");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(CrossPlatformActivity.urlOf(opened).startsWith("https://item.partner.example/p301"));
    }

    @Test
    public void emojiTextBecomesItsDrawable() {
        Context app = RuntimeEnvironment.getApplication();
        EmojiDrawableProvider provider = new EmojiDrawableProvider(app);
        // The brackets are required: "[smile]" gives a drawable, bare "smile" gives null.
        assertNotNull(provider.getEmojiDrawable(app, "[smile]"));
        assertNull(provider.getEmojiDrawable(app, "smile"));
    }
}
