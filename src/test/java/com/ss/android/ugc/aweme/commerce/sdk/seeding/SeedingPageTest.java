/*
 * Opens the seed page for "Summer picks" and checks its header and tab titles, the lists in its
 * Videos and Goods tabs, the event logged when a goods item is tapped, and favouriting plus
 * opening a related seed. open waits until the title view R.id.cdz shows the seed's name, so every
 * test starts with the header loaded. The last test signs in, and in finally signs out and resets
 * LocalData whether or not its checks pass.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.texts;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenUtils2;
import com.ss.android.ugc.aweme.commerce.sdk.seeding.ui.SeedingLabelActivity;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeedingPageTest {
    private SeedingLabelActivity open() {
        SeedingLabelActivity activity = launchEntry("Seed page: Summer picks");
        waitUntil("the seed's header", () -> {
            // The view may be missing before the header is inflated; contentEquals compares the
            // CharSequence without converting it.
            TextView title = activity.findViewById(R.id.cdz);
            return title != null && "Summer picks".contentEquals(title.getText());
        });
        return activity;
    }

    @Test
    public void seedPageShowsItsHeaderAndTabs() {
        SeedingLabelActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Two pages, Videos first and Goods second.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Videos", pager.getAdapter().getPageTitle(0));
        assertEquals("Goods", pager.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_container).getVisibility());
        assertEquals("12k views", ((TextView) activity.findViewById(R.id.gov)).getText().toString());
    }

    @Test
    public void videosTabListsTheSeedsVideos() {
        SeedingLabelActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        waitUntil("the video tab's videos", () -> {
            // Laid out on each poll, since list rows are made only by layout.
            layOut(root);
            return texts(root, R.id.seeding_video_desc).size() == 3;
        });
        assertEquals("Shirt try-on", texts(root, R.id.seeding_video_desc).get(0));
    }

    @Test
    public void goodsTabListsTheSeedsGoods() {
        SeedingLabelActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Switches to the Goods tab before its list is awaited.
        pager.setCurrentItem(1);
        View root = activity.findViewById(android.R.id.content);
        waitUntil("the goods tab's goods", () -> {
            layOut(root);
            return texts(root, R.id.tv_title).contains("Bluetooth earphones");
        });
        assertTrue(texts(root, R.id.tv_title).contains("Linen summer shirt"));
    }

    @Test
    public void aTappedGoodsItemIsReportedWithItsSource() {
        SeedingLabelActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        View root = activity.findViewById(android.R.id.content);
        waitUntil("the goods tab's goods", () -> {
            layOut(root);
            return texts(root, R.id.tv_title).contains("Linen summer shirt");
        });
        // Cleared so only events from the tap below are searched.
        EventLogger.clearRecentEvents();
        ((View) AppTestSupport.findText(root, "Linen summer shirt", false).getParent()).performClick();
        // An event is its name, a space, then JSON fields; the tap must log promotion p101 with
        // source "3".
        assertTrue(EventLogger.recentEvents().stream().anyMatch(event -> event.startsWith("product_click ")
                && event.contains("\"promotion_id\":\"p101\"") && event.contains("\"promotion_source\":\"3\"")));
    }

    @Test
    public void aFavouriteIsKeptAndARelatedSeedOpensItsPage() {
        UserManager.inst().login(new User());
        try {
            SeedingLabelActivity activity = open();
            // Reset before the tap so the wait below sees the change made by this tap.
            ScreenUtils2.setCollectStateChanged(false);
            activity.findViewById(R.id.afa).performClick();
            waitUntil("the favourite kept", ScreenUtils2::getCollectStateChanged);
            // A second open builds a new page; R.id.eqe there reading "Favourited" shows the
            // favourite outlived the first page.
            assertEquals("Favourited", ((TextView) open().findViewById(R.id.eqe)).getText().toString());

            layOut(activity.findViewById(android.R.id.content));
            // Tapping the related row starts another seed page, built from the captured intent
            // below.
            activity.findViewById(R.id.seeding_related_layout).performClick();
            SeedingLabelActivity related = Robolectric.buildActivity(SeedingLabelActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            waitUntil("the related seed's header", () -> "Coffee corner".contentEquals(
                    ((TextView) related.findViewById(R.id.cdz)).getText()));
        } finally {
            UserManager.inst().logout();
            LocalData.reset();
        }
    }
}
