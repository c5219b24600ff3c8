/*
 * Launches the favourite-goods entry through StoreTests, polls until the list shows exactly five
 * titles, and checks that the first three are in latest-first order.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.layOut;
import static com.ss.android.ugc.aweme.commerce.StoreTests.texts;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoodsCollectTest {
    @Test
    public void favouriteGoodsListLatestFirst() {
        Activity activity = launchEntry("Favourite goods");
        View root = activity.findViewById(android.R.id.content);
        waitUntil("the favourite goods", () -> {
            // Lays the root out on each poll so that the list binds its rows before the titles are
            // counted.
            layOut(root);
            return texts(root, R.id.tv_title).size() == 5;
        });
        // Only the first three titles are checked, with the most recently favourited goods coming
        // first.
        assertEquals(Arrays.asList("Ceramic coffee mug", "Bluetooth earphones", "Linen summer shirt"),
                texts(root, R.id.tv_title).subList(0, 3));
    }
}
