/*
 * Checks that ImResCacheDao keeps one entry per md5 and type pair. A second save with the same
 * pair is refused and the first content stays, while another type under the same md5 is saved.
 * Lookups return both JSON strings, or null for a pair never saved.
 */
package com.ss.android.ugc.aweme.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.im.sdk.cache.ImResCacheDao;
import com.ss.android.ugc.aweme.im.sdk.chat.model.ImResCacheModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImResCacheDaoTest {
    /**
     * Every model gets the same video JSON, so only content, md5 and type vary.
     */
    private static ImResCacheModel model(String md5, int type, String content) {
        ImResCacheModel model = new ImResCacheModel();
        model.setMd5(md5);
        model.setType(type);
        model.setContentJson(content, "{\"vid\":\"v1\"}");
        return model;
    }

    @Test
    public void aResourceIsCachedOncePerMd5AndTypeAndFoundAgain() {
        assertTrue(ImResCacheDao.INSTANCE.save(model("it's-md5", 1, "{\"a\":1}")));
        assertFalse(ImResCacheDao.INSTANCE.save(model("it's-md5", 1, "{\"a\":2}")));
        assertTrue(ImResCacheDao.INSTANCE.save(model("it's-md5", 2, "{\"b\":1}")));

        ImResCacheModel found = ImResCacheDao.INSTANCE.findByMd5AndType("it's-md5", 1);
        assertEquals("{\"a\":1}", found.getContentJson());
        assertEquals("{\"vid\":\"v1\"}", found.getVideoJson());
        // Type 3 was never saved under this md5, so the lookup returns null.
        assertNull(ImResCacheDao.INSTANCE.findByMd5AndType("it's-md5", 3));
    }
}
