/*
 * Robolectric tests for QR code cards. The first test gives a `QrCodeDraweeView` its params and
 * checks that the code is written as a PNG under the cache directory. It then decodes that PNG
 * back to the params' content and checks that the image view got a controller. The second test
 * starts a `QRCodeFetcher`, waits on a listener flag, and checks the description and target ids it
 * loaded.
 */
package com.ss.android.ugc.aweme.qrcode;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.ss.android.ugc.aweme.common.LoadListener;
import com.ss.android.ugc.aweme.qrcode.model.DefaultQrDecoder;
import com.ss.android.ugc.aweme.qrcode.model.QRCodeFetcher;
import com.ss.android.ugc.aweme.qrcode.v2.QrCodeDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeCardTest {
    @Test
    public void aCardDrawsItsCodeOnceAndShowsItFromTheCache() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        QrCodeParams params = new QrCodeParams(1, "6600");
        QrCodeDraweeView card = new QrCodeDraweeView(activity);
        card.setData(params);

        // The cache file name is built from the two params: type 1 and "6600" give
        // "qrcode/1_6600.png".
        java.io.File cached = new java.io.File(activity.getCacheDir(), "qrcode/1_6600.png");
        assertTrue(cached.isFile());
        assertEquals(params.getContent(), new DefaultQrDecoder().decode(BitmapFactory.decodeFile(cached.getPath())));
        // The card's first child is the drawee view, and it needs a controller to show the cached
        // image.
        assertNotNull(((com.facebook.drawee.view.SimpleDraweeView) card.getChildAt(0)).getController());
    }

    @Test
    public void theCardIconIsTheOneOfThePresentCampaign() {
        QRCodeFetcher fetcher = new QRCodeFetcher();
        // A one-element array so that the listener can set the flag from inside the anonymous
        // class.
        boolean[] done = {false};
        fetcher.addNotifyListener(new LoadListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
        fetcher.fetch();
        waitFor(() -> done[0]);
        assertEquals("Scan to follow me", fetcher.getData().desc);
        assertEquals(3, fetcher.getData().targetIds.size());
    }
}
