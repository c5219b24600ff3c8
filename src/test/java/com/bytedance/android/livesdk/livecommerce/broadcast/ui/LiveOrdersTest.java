/*
 * Opens the streamer's live-room orders screen through a launcher entry and checks its list,
 * paging and help tip against the data the test app serves. The first test reads the first page
 * and scrolls to the end. It then fires a LoadMoreScrollListener built over the fragment's view
 * model to pull the last page, and taps the tip to show the guide bubble with its single link. The
 * second test opens the screen for room "r404" and expects the retry state, with the tip hidden.
 * layOut is called after each scroll so view holders exist for the lookups.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.ui;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.livecommerce.view.guide.ECFunctionGuideView;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveOrdersTest {
    @Test
    public void ordersNewestFirstMoreAtTheEndAndTheGuideLinksItsRules() {
        Activity activity = launchEntry("Live room orders (streamer)");
        RecyclerView list = activity.findViewById(R.id.ttlive_transaction_list);
        // The first page arrives asynchronously, so waitUntil polls until the adapter has rows.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0);
        // search row, 20 orders, "Loading…" footer
        assertEquals(22, list.getAdapter().getItemCount());
        layOut(activity.getWindow().getDecorView());
        assertNotNull(findText(list, "Search goods", true));
        // Position 0 is the search row, so position 1 holds the first order, the newest.
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(1);
        assertEquals("Bamboo fan", ((TextView) newest.itemView.findViewById(R.id.ttlive_order_title)).getText().toString());
        // Only the start of the detail text is checked: quantity, then price.
        assertTrue(((TextView) newest.itemView.findViewById(R.id.ttlive_order_detail)).getText().toString().startsWith("× 1 · ¥79.90"));

        list.scrollToPosition(21);
        layOut(activity.getWindow().getDecorView());
        // The list sits at its last row after the scroll. Sending an idle scroll state to a
        // listener over the fragment's own view model is what asks for the next page.
        new LoadMoreScrollListener(fragment(activity).viewModel).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // 27 = the search row, 25 orders and a footer that now reads "No more orders" (checked
        // below), so the last page added 5 orders.
        waitUntil("the last page", () -> list.getAdapter().getItemCount() == 27);
        layOut(activity.getWindow().getDecorView());
        list.scrollToPosition(26);
        layOut(activity.getWindow().getDecorView());
        assertNotNull(findText(list, "No more orders", true));

        View tip = activity.findViewById(R.id.ttlive_transaction_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // Idles the main looper so anything the click posted has run before the guide's visibility
        // is read.
        ShadowLooper.idleMainLooper();
        ECFunctionGuideView guide = activity.findViewById(R.id.ttlive_transaction_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The guide's first child is taken as the bubble that holds the message and the rules
        // link.
        TextView bubble = (TextView) guide.getChildAt(0);
        CharSequence text = bubble.getText();
        // the guide's text and link are trimmed before they are joined
        assertTrue(text.toString().startsWith("Orders show here once paid. Rules:https://example.com/live/order-rules"));
        // Exactly one ClickableSpan: the rules link is the only tappable part of the text.
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void aRoomThatIsNotThereOffersARetry() {
        // Built directly instead of through launchEntry so the entry can carry room id "r404",
        // which the served data refuses.
        Activity activity = org.robolectric.Robolectric.buildActivity(com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                new android.content.Intent().putExtras(com.ss.android.ugc.aweme.commerce.StoreEntries.liveOrders("r404"))).setup().get();
        TextView retry = activity.findViewById(R.id.ttlive_transaction_state);
        waitUntil("the refusal", () -> retry.getVisibility() == View.VISIBLE);
        // When the room fails to load, the tip stays gone while the retry text shows.
        assertEquals(View.GONE, activity.findViewById(R.id.ttlive_transaction_tip).getVisibility());
    }

    /**
     * Assumes the orders fragment is the first fragment the host's support fragment manager holds.
     */
    private static ECTransactionDetailsFragment fragment(Activity activity) {
        return (ECTransactionDetailsFragment) ((AppCompatActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }
}
