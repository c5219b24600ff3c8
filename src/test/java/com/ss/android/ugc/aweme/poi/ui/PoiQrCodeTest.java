/*
 * Checks what the scan page shows for a place's QR code. Both tests read the result through one
 * helper that waits for the text to appear. The place's own code shows its running campaign, while
 * a code from another place shows the failure string.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a place's QR code leads to, as the scan page shows it. */
@RunWith(RobolectricTestRunner.class)
public class PoiQrCodeTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * The result text starts empty and fills in later, so the helper waits for it before returning
     * it.
     */
    private static String shown(PoiPanelActivity activity) {
        TextView text = activity.findViewById(R.id.poi_qr_result);
        waitUntil("the code's answer", () -> text.getText().length() > 0);
        return text.getText().toString();
    }

    @Test
    public void codeShowsThePlacesRunningCampaign() {
        assertEquals("扫码到店，小笼包第二笼半价", shown(PoiTests.openLauncherEntry("QR code of a place", PoiPanelActivity.class)));
    }

    @Test
    public void codeOfAnotherPlaceIsNotRecognised() {
        // The arguments pair place 6601 with code qr_6602, which belongs to a different place, so
        // the page must show poi_qr_failed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiPanelActivity.class)
                .putExtras(PoiPanelActivity.qrCodeArgs("6601", "qr_6602"));
        PoiPanelActivity activity = Robolectric.buildActivity(PoiPanelActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.poi_qr_failed), shown(activity));
    }
}
