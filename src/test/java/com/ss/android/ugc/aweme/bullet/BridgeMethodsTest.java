package com.ss.android.ugc.aweme.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory;
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;
import com.ss.android.ugc.aweme.bullet.bridge.common.GetLocationMethod;
import com.ss.android.ugc.aweme.bullet.module.default_.EmojiDrawableProvider;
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
        GetLocationMethod method = new GetLocationMethod(new ContextProviderFactory().registerHolder(Context.class, app));
        JSONObject[] answer = new JSONObject[1];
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
        assertEquals(1, answer[0].getInt("code"));
        assertEquals("Hangzhou", answer[0].getJSONObject("data").getString("locality"));
        assertEquals("Xihu", answer[0].getJSONObject("data").getString("sub_locality"));
    }

    @Test
    public void emojiTextBecomesItsDrawable() {
        Context app = RuntimeEnvironment.getApplication();
        EmojiDrawableProvider provider = new EmojiDrawableProvider(app);
        assertNotNull(provider.getEmojiDrawable(app, "[smile]"));
        assertNull(provider.getEmojiDrawable(app, "smile"));
    }
}
