/*
 * Opens a creator's shop screen through a launcher entry and follows it through the served test
 * data. The tests cover its two row tabs and their goods, the assistant link for a signed-in user,
 * and searching from the shop into the search and result screens. They also cover results that
 * land while the result screen is stopped, and the hint for an unknown shop. Activities started by
 * clicks are taken from getNextStartedActivity and built by hand, so each step of a flow runs in
 * order. Goods pages are laid out inside each wait condition because list rows only exist after
 * layout.
 */
package com.bytedance.android.shopping.store;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.texts;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.shopping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    @Test
    public void shopPageShowsTheCreatorsRowsAndGoods() {
        StoreActivity activity = launchEntry("Shop: Lucy");
        ViewPager pager = activity.findViewById(R.id.store_view_pager);
        // Two row tabs, and the first title "Mine 5" carries its goods count.
        waitUntil("the shop's rows", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Mine 5", pager.getAdapter().getPageTitle(0));
        // A visible coordinator layout means the shop loaded; the unknown-shop test expects it
        // invisible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_coordinator_layout).getVisibility());

        View page = activity.getPageFragments().get(0).requireView();
        waitUntil("the goods of the first row", () -> {
            // Lays out on every poll so rows bound after the goods arrive have views to read.
            layOut(page);
            return !texts(page, R.id.store_result_title).isEmpty();
        });
        assertTrue(texts(page, R.id.store_result_title).contains("Linen summer shirt"));
        // the shirt's shop coupon rule shows as its coupon label
        assertTrue(texts(page, R.id.store_result_coupon).contains("10 off 100"));
    }

    @Test
    public void aSignedInUsersShopAsksForTheShoppingAssistant() {
        // A blank User is enough to count as signed in here. The finally block logs out so the
        // login does not reach other tests.
        com.ss.android.ugc.aweme.user.UserManager.inst().login(new com.ss.android.ugc.aweme.profile.model.User());
        try {
            StoreActivity activity = launchEntry("Shop: Lucy");
            waitUntil("the assistant's entrance", () -> activity.getEntranceText() != null);
            // The entrance text is the assistant route, tagged with enter_from=store_page.
            assertEquals("aweme://commerce/shopping_guide?enter_from=store_page", activity.getEntranceText());
        } finally {
            com.ss.android.ugc.aweme.user.UserManager.inst().logout();
        }
    }

    @Test
    public void searchingTheShopShowsTheMatchingGoods() {
        StoreActivity shop = launchEntry("Shop: Lucy");
        ViewPager pager = shop.findViewById(R.id.store_view_pager);
        waitUntil("the shop's rows", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The click only records the intent for StoreSearchActivity; the next line takes that
        // intent and builds the activity.
        shop.findViewById(R.id.iv_search_layout).performClick();
        StoreSearchActivity search = org.robolectric.Robolectric.buildActivity(StoreSearchActivity.class,
                org.robolectric.Shadows.shadowOf(shop).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.commerce_store_search_input)).setText("tote");
        // With text in the input, clicking search_cancel is what starts the result screen here.
        search.findViewById(R.id.search_cancel).performClick();
        StoreSearchResultActivity result = org.robolectric.Robolectric.buildActivity(StoreSearchResultActivity.class,
                org.robolectric.Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        waitUntil("the result page", () -> result.getResultFragment() != null);
        View page = result.getResultFragment().requireView();
        waitUntil("the matching goods", () -> {
            layOut(page);
            return !texts(page, R.id.store_result_title).isEmpty();
        });
        // "tote" matches exactly one title.
        assertEquals(java.util.Collections.singletonList("Canvas tote bag"), texts(page, R.id.store_result_title));

        ((android.widget.EditText) search.findViewById(R.id.commerce_store_search_input)).setText("zzz");
        search.findViewById(R.id.search_cancel).performClick();
        StoreSearchResultActivity none = org.robolectric.Robolectric.buildActivity(StoreSearchResultActivity.class,
                org.robolectric.Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        // With no match, the empty message shows somewhere under the content view instead of any
        // titles.
        waitUntil("the empty text", () -> com.ss.android.ugc.aweme.app.AppTestSupport.findText(
                none.findViewById(android.R.id.content), "No goods found", true) != null);
    }

    @Test
    public void searchResultsThatArriveInTheBackgroundShowOnReturn() {
        StoreActivity shop = launchEntry("Shop: Lucy");
        ViewPager pager = shop.findViewById(R.id.store_view_pager);
        waitUntil("the shop's rows", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        shop.findViewById(R.id.iv_search_layout).performClick();
        StoreSearchActivity search = org.robolectric.Robolectric.buildActivity(StoreSearchActivity.class,
                org.robolectric.Shadows.shadowOf(shop).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.commerce_store_search_input)).setText("tote");
        search.findViewById(R.id.search_cancel).performClick();
        // The user leaves the result screen before its goods arrive.
        org.robolectric.android.controller.ActivityController<StoreSearchResultActivity> screen =
                org.robolectric.Robolectric.buildActivity(StoreSearchResultActivity.class,
                        org.robolectric.Shadows.shadowOf(search).getNextStartedActivity()).create().start().stop();
        waitUntil("the result page", () -> screen.get().getResultFragment() != null);
        // restart().resume() brings the screen back, and the goods that came while it was stopped
        // are expected to show.
        screen.restart().resume();
        View page = screen.get().getResultFragment().requireView();
        waitUntil("the matching goods", () -> {
            layOut(page);
            return !texts(page, R.id.store_result_title).isEmpty();
        });
        assertEquals(java.util.Collections.singletonList("Canvas tote bag"), texts(page, R.id.store_result_title));
    }

    @Test
    public void unknownShopShowsTheRetryHint() {
        // Shop id, sec id and name of a shop the served data does not know.
        android.os.Bundle args = com.ss.android.ugc.aweme.commerce.StoreEntries.shop("9999", "sec9999", "Nobody");
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), StoreActivity.class).putExtras(args);
        StoreActivity activity = org.robolectric.Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        waitUntil("the error view", () -> {
            View hint = activity.findViewById(R.id.store_default_hint);
            // isShown also requires every ancestor to be visible, not just the hint itself.
            return hint != null && hint.getVisibility() == View.VISIBLE && hint.isShown();
        });
        // On failure the content is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.store_coordinator_layout).getVisibility());
    }
}
