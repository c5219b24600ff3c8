/*
 * Tests the brand loft flow through the store host, whose result text reports the outcome of each
 * request. A loft that is ready has its package downloaded and unpacked, and the package is then
 * reused. Ended and unknown lofts report a code, and a direct-open loft opens without a package
 * list. Results arrive later, so each check polls until the text view is no longer empty.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.StoreEntries;
import com.ss.android.ugc.aweme.commerce.StoreHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandLoftTest {
    @Test
    public void loftPackageIsDownloadedAndUnpackedThenKeptForTheNextRequest() {
        Activity activity = launchEntry("Brand loft: summer");
        TextView result = activity.findViewById(R.id.store_host_result);
        waitUntil("the loft", () -> result.getText().length() > 0);
        // The ready text names the loft, its video count and the unpacked package's file names.
        assertEquals("Loft loft-summer ready: 2 videos; package: animation.json, cover.txt", result.getText().toString());

        // the package is there now: the next page is told at once, with no download
        TextView again = open("loft-summer");
        waitUntil("the loft again", () -> again.getText().length() > 0);
        // The second request must produce exactly the same text as the first, served from the
        // package that is already there.
        assertEquals(result.getText().toString(), again.getText().toString());
    }

    @Test
    public void endedUnknownAndDirectOpenLofts() {
        TextView ended = open("loft-spring");
        waitUntil("the ended loft", () -> ended.getText().length() > 0);
        // Lofts that are not ready report a status code in their text: 3 for the ended loft and 1
        // for the unknown one.
        assertEquals("Loft loft-spring not ready (code 3)", ended.getText().toString());

        TextView unknown = open("loft-none");
        waitUntil("the unknown loft", () -> unknown.getText().length() > 0);
        assertEquals("Loft loft-none not ready (code 1)", unknown.getText().toString());

        TextView direct = open("loft-open");
        waitUntil("the direct loft", () -> direct.getText().length() > 0);
        // A direct-open loft reports that it is ready and opening, with no video count or file
        // list.
        assertEquals("Loft loft-open ready, opening it", direct.getText().toString());
    }

    /**
     * Opens a fresh store host for this loft id and returns its result view.
     */
    private static TextView open(String activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.brandLoft(activityId));
        return Robolectric.buildActivity(StoreHostActivity.class, intent).setup().get().findViewById(R.id.store_host_result);
    }
}
