/*
 * Opens goods 3001 on the full page, waits until the left adapter holds a video item, and then
 * follows the share flow. That flow runs from the header's picture counter and share button,
 * through the channel panel, to the ShareCardDialog with the goods title and QR code. Tapping a
 * channel on the card starts a chooser that wraps a send intent whose share_image_path points at a
 * PNG file. Each dialog is taken as the most recent one, so the test depends on the order in which
 * they are shown.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.layout;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailAdapterV3;
import com.ss.android.ugc.aweme.commerce.sdk.preview.card.ShareCardDialog;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AnchorV3ShareTest {

    @Before
    public void setUp() {
        // Restores the served goods data before each test.
        LocalData.reset();
    }

    private static AnchorV3Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorV3Activity.class)
                .putExtra("promotion_id", "3001").putExtra("product_id", "8001").putExtra("author_id", "60001")
                .putExtra("enter_from", "test");
        AnchorV3Activity activity = Robolectric.buildActivity(AnchorV3Activity.class, intent).setup().get();
        AnchorV3Fragment page = (AnchorV3Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.anchor_v3_container);
        GoodDetailAdapterV3 adapter = page.getLeftFragment().getAdapter();
        // The page counts as loaded only when at least one Aweme item has reached the adapter,
        // which is later than the promotion result arriving.
        waitFor(() -> adapter.getItems().stream().anyMatch(item -> item instanceof Aweme));
        layout(activity);
        return activity;
    }

    @Test
    public void theHeaderShowsThePicturesAndTheShareButtonSharesACardToAChannel() {
        AnchorV3Activity activity = open();
        View root = activity.getWindow().getDecorView();
        // The header's counter reads 1/2, meaning the first of two pictures.
        assertNotNull(findText(root, "1/2"));

        root.findViewById(R.id.header_banner_share).performClick();
        // The share panel is the latest dialog right after the click, with no idling.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        findText(panel.getWindow().getDecorView(), "微信").performClick();

        // Picking a channel replaces the panel with the share card as the latest dialog, which the
        // instanceof check confirms.
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof ShareCardDialog);
        assertNotNull(findText(card.getWindow().getDecorView(), "山茶花护手霜 三支装"));
        // The QR image is set asynchronously, so the test polls until the ImageView has a
        // drawable.
        waitFor(() -> ((android.widget.ImageView) card.findViewById(R.id.share_card_qr)).getDrawable() != null);
        findText(card.getWindow().getDecorView(), "QQ").performClick();
        // peek leaves the intent in the queue, so the following getNextStartedActivity returns
        // that same intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The card is written to an image file first, and only its path, ending in .png, goes into
        // the send intent.
        assertTrue(send.getStringExtra("share_image_path").endsWith(".png"));
    }
}
