/*
 * Drives the older shop search page: the first row's goods, a keyword search, the second row
 * through the pager, and sorting by price. shownRow finds the page fragment currently shown and
 * goods reads the titles from its list, giving an empty list while no row is shown so the waits
 * can poll from the start.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.texts;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyStorePageTest {
    /** The shown row's page. */
    private static View shownRow(StoreSearchActivity activity) {
        // Laying out first lets the list make its cells before titles are read.
        layOut(activity.findViewById(android.R.id.content));
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring fragments with views too; menu visibility picks the
            // current one, which is what a ViewPager fragment adapter marks.
            if (f instanceof StoreResultFragment && f.getView() != null && f.isMenuVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    /** The goods titles of the shown (first) row's list. */
    private static List<String> goods(StoreSearchActivity activity) {
        View row = shownRow(activity);
        // An empty list rather than null, so size checks work before any row appears.
        return row == null ? java.util.Collections.emptyList() : texts(row, R.id.store_cell_title);
    }

    @Test
    public void olderShopPageListsTheFirstRowAndSearches() {
        StoreSearchActivity activity = launchEntry("Shop (older page): Lucy");
        waitUntil("the first row's goods", () -> goods(activity).size() == 5);

        ((EditText) activity.findViewById(R.id.et_keyword)).setText("wallet");
        // search reads the keyword just typed; "wallet" matches one goods item.
        activity.search();
        waitUntil("the search's goods", () -> goods(activity).size() == 1);
        assertEquals(Arrays.asList("Leather card wallet"), goods(activity));
    }

    @Test
    public void theSecondRowShowsItsGoods() {
        StoreSearchActivity activity = launchEntry("Shop (older page): Lucy");
        waitUntil("the first row's goods", () -> goods(activity).size() == 5);
        // Item 1 is the second row; its fragment becomes the shown one.
        activity.<androidx.viewpager.widget.ViewPager>findViewById(R.id.store_pager).setCurrentItem(1);
        waitUntil("the second row's goods", () -> goods(activity).size() == 2);
        assertEquals(Arrays.asList("Bluetooth earphones", "Desk lamp"), goods(activity));
        assertEquals(View.VISIBLE, shownRow(activity).findViewById(R.id.store_result_recycler_view).getVisibility());
        assertNull(findText(shownRow(activity), "Loading failed", true));
    }

    @Test
    public void sortByPriceOrdersTheListFromItsFirstPage() {
        StoreSearchActivity activity = launchEntry("Shop (older page): Lucy");
        waitUntil("the first row's goods", () -> goods(activity).size() == 5);
        View priceColumn = activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.store_sort_bar)
                .getChildAt(3);
        priceColumn.performClick();
        // Waits until the list, reloaded from its first page, starts with the highest-priced
        // goods.
        waitUntil("the goods by price, highest first", () -> "Linen summer shirt".equals(goods(activity).get(0)));
        assertFalse(goods(activity).isEmpty());
    }
}
