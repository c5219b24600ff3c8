/*
 * Drives the half-screen goods activity under Robolectric and checks the sheet dialog it shows:
 * the seckill countdown before and during the sale, the appointments count, closing the sheet
 * together with the activity, and a picture tap that opens the gallery. Every test opens the
 * activity with the extras of the launcher's half-screen entry, and some tests add their own
 * extras on top. setUp clears LocalData and the activities manager singleton so that nothing
 * carries over between tests. Each test takes the sheet from ShadowDialog.getLatestDialog, so it
 * relies on the sheet being the last dialog shown.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AnchorV3HalfModelTest {

    @Before
    public void setUp() {
        // Restores the served goods data, so an edit to the JSON such as a moved begin_time does
        // not reach later tests.
        LocalData.reset();
        // a page of an earlier test may have left its countdown
        com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.ActivitiesManager.Companion.getInstance().reset();
    }

    /**
     * Scans every launcher entry and keeps the last one whose label matches. It returns null if no
     * entry carries that label.
     */
    private static Intent entry() {
        Intent intent = null;
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("Goods detail (half screen)")) {
                // The intent names the entry's screen class and copies the entry's arguments as
                // extras. Callers may then override extras such as promotion_id.
                intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
            }
        }
        return intent;
    }

    private static AnchorV3HalfModelActivity open() {
        // setup() runs the activity through create, start, resume and visible, so the sheet dialog
        // already exists when this returns.
        return Robolectric.buildActivity(AnchorV3HalfModelActivity.class, entry()).setup().get();
    }

    @Test
    public void aSeckillNotYetBegunCountsDownToItsStart() {
        // a page of an earlier test may have left a copy of the item younger than two minutes
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(3));
        // the shop moves its seckill two hours ahead
        LocalData.state("goods/goods.json").getAsJsonObject().getAsJsonArray("promotions").get(2).getAsJsonObject()
                .getAsJsonObject("privilege_info").getAsJsonObject("activities").getAsJsonObject("sec_kill_activity")
                .addProperty("begin_time", System.currentTimeMillis() / 1000 + 7200);
        // The begin_time edit has to come before open(), so that the promotion the page fetches
        // already carries the moved start.
        open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The bar's views exist only after the goods data is bound, so the test waits for its
        // label before it looks up the time view.
        waitFor(() -> findText(sheet.getWindow().getDecorView(), "限时秒杀") != null);
        android.widget.TextView time = sheet.findViewById(com.ss.android.ugc.aweme.R.id.activity_bar_small_time);
        // Advances the main looper so the countdown's per-second updates run and fill in the text.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The start is 7200 s, or 2 hours, past the current time, and 2 s have been idled since.
        // That leaves just under two hours, so the text reads 01:59:xx, and the prefix check
        // ignores the exact seconds.
        waitFor(() -> time.getText().toString().startsWith("距开始 01:59:"));
    }

    @Test
    public void theHalfScreenPageShowsTheGoodsInASheetWithItsSeckillAndClosesWithIt() {
        AnchorV3HalfModelActivity activity = open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet must already be showing right after setup, with no further idling.
        assertTrue(sheet.isShowing());
        waitFor(() -> findText(sheet.getWindow().getDecorView(), "蓝牙耳机 限时秒杀") != null);
        // the seckill bar counts down to the end of the sale
        waitFor(() -> findText(sheet.getWindow().getDecorView(), "限时秒杀") != null);
        android.widget.TextView time = sheet.findViewById(com.ss.android.ugc.aweme.R.id.activity_bar_small_time);
        // the count-down ticks every second
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> time.getText().toString().startsWith("距结束 "));

        // Cancelling the dialog should finish its host activity. The test then polls until
        // isFinishing turns true.
        sheet.cancel();
        waitFor(activity::isFinishing);
    }

    @Test
    public void anAppointmentsBarCountsItsBookings() {
        // These extras override the entry's promotion and product IDs and select goods that carry
        // an appointments bar in place of a seckill.
        Robolectric.buildActivity(AnchorV3HalfModelActivity.class,
                entry().putExtra("promotion_id", "3004").putExtra("product_id", "8004")).setup();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The info view is inflated only once the data arrives, so findViewById returns null until
        // then.
        waitFor(() -> sheet.findViewById(com.ss.android.ugc.aweme.R.id.activity_bar_small_info) != null);
        android.widget.TextView count = sheet.findViewById(com.ss.android.ugc.aweme.R.id.activity_bar_small_info);
        org.junit.Assert.assertEquals("1280 人已预约", count.getText().toString());
    }

    /**
     * Depth-first search in pre-order that checks root itself first. It returns the first view
     * that is an instance of type, subclasses included, or null when no view matches.
     */
    private static android.view.View find(android.view.View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnTheSheetsPictureOpensTheGallery() {
        AnchorV3HalfModelActivity activity = open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The lambda's result cannot be kept, so once the pager exists the search runs again to
        // get a reference to it.
        waitFor(() -> find(sheet.getWindow().getDecorView(),
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.SquareViewPager.class) != null);
        android.view.ViewGroup pager = (android.view.ViewGroup) find(sheet.getWindow().getDecorView(),
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.SquareViewPager.class);
        // The pager gets its page views only after its adapter is filled, so the first child may
        // be missing at first.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // The gallery is started through the application context, so the started intent is read
        // from the application's shadow, and reading it removes it from the queue.
        Intent gallery = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The first picture URL must belong to the entry's goods item (3003), which shows that the
        // sheet passes its own pictures to the gallery.
        assertTrue(gallery.getStringArrayListExtra("gallery_urls").get(0).startsWith("https://img.example/goods/3003/"));
    }
}
