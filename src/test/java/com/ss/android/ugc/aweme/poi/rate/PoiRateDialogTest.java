/*
 * Tests the rating dialog for an ordered place, which the launcher opens over PoiPanelActivity.
 * Each test takes the dialog as the latest one recorded by Robolectric's ShadowDialog. The first
 * test drives the star bar with synthetic touches and presses submit, then reads the stored score
 * back from LocalData's poi/poi.json. The second test checks that the notice shown after a rating
 * video upload closes when its button is tapped.
 */
package com.ss.android.ugc.aweme.poi.rate;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateDialog;
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateUploadVideoSuccessDialog;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;
import com.ss.android.ugc.aweme.poi.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rating a place an order was made at, from the launcher as the order page would open it. */
@RunWith(RobolectricTestRunner.class)
public class PoiRateDialogTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * Gives the bar a 500 by 80 layout so that touch coordinates map to stars, treating each star
     * as 100 px wide. Star n is hit at its centre, 100n − 50; for example, star 4 gives x = 350,
     * and y = 40 is the vertical middle.
     */
    private static void tapStar(RatingBar bar, int star) {
        bar.layout(0, 0, 500, 80);
        float x = 100 * star - 50;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point and time makes a tap; the last argument
        // passes no meta keys.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 40, 0));
    }

    @Test
    public void starsThenSubmitRatesTheOrder() {
        PoiTests.openLauncherEntry("Rate a place you ordered at", PoiPanelActivity.class);
        PoiRateDialog dialog = (PoiRateDialog) ShadowDialog.getLatestDialog();
        // A hidden status view marks the end of loading, and before any tap the order must still
        // be unrated.
        waitUntil("the order's rating", () -> dialog.findViewById(R.id.status_view).getVisibility() == View.GONE);
        assertFalse(dialog.getHasRated());

        tapStar(dialog.findViewById(R.id.rating_bar), 4);
        assertEquals("不错", ((TextView) dialog.findViewById(R.id.tv_rating_feeling)).getText().toString());

        // The rated flag and the button text change as soon as submit is pressed, so both are
        // checked before waiting for storage.
        dialog.findViewById(R.id.ll_submit).performClick();
        assertTrue(dialog.getHasRated());
        assertEquals("拍视频分享体验", ((TextView) dialog.findViewById(R.id.tv_submit)).getText().toString());
        // Storing the rating happens later than the click, so the test polls until rates → 6603 →
        // orders → order_1 exists.
        waitUntil("the rating stored", () -> LocalData.state("poi/poi.json").getAsJsonObject().getAsJsonObject("rates")
                .getAsJsonObject("6603").getAsJsonObject("orders").has("order_1"));
        // Four tapped stars must be stored as the score string "4.0".
        assertEquals("4.0", LocalData.state("poi/poi.json").getAsJsonObject().getAsJsonObject("rates").getAsJsonObject("6603")
                .getAsJsonObject("orders").getAsJsonObject("order_1").get("rate_score").getAsString());
        // The rate id combines the place 6603 and the order order_1 from the stored path.
        assertEquals("rate_6603_order_1", dialog.getRateId());
    }

    @Test
    public void uploadedNoticeClosesOnTap() {
        PoiTests.openLauncherEntry("Rating video of a place uploaded", PoiPanelActivity.class);
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        // The latest dialog must be the upload notice and must still be showing.
        assertTrue(notice instanceof PoiRateUploadVideoSuccessDialog && notice.isShowing());
        // A non-null result from findText means the uploaded text was found in the notice's view
        // tree.
        assertTrue(com.ss.android.ugc.aweme.app.AppTestSupport.findText(notice.getWindow().getDecorView(), "评价视频已上传", true) != null);
        notice.findViewById(R.id.btn_show_me).performClick();
        assertFalse(notice.isShowing());
    }
}
