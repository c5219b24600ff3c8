/*
 * Opens the "Goods services" launcher entry under Robolectric and checks the dialog it shows: the
 * service rows' texts in order, which rows start a web page when tapped, and that tapping the
 * topic view closes the dialog. The texts helper flattens the row container into one list of
 * strings, so the whole dialog content is compared with a single assertion.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceIntroTest {
    @Test
    public void servicesListedThenTheRulesLink() {
        Activity activity = launchEntry("Goods services");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout container = dialog.findViewById(R.id.ll_service_container);
        // Each service contributes its title then its description, and the rules row contributes
        // its two texts last; the order holds because texts walks children depth-first in child
        // order.
        assertEquals(Arrays.asList("7-day returns", "Return unused goods within 7 days of delivery",
                "Shipped in 48 hours", "The seller ships within 48 hours of payment",
                "The original terms apply", "Read the platform rules"), texts(container));

        // a service without a page opens nothing; one with a page opens it, and so does the rules link
        container.getChildAt(1).performClick();
        // Child 1 is the second service, which has no page, so the click leaves the
        // started-activity queue empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        container.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each following check sees only
        // the intent from the click just before it.
        assertEquals("https://example.com/returns", shadowOf(activity).getNextStartedActivity().getStringExtra(CrossPlatformActivity.EXTRA_URL));
        ((ViewGroup) container.getChildAt(2)).getChildAt(1).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/rules", rules.getStringExtra(CrossPlatformActivity.EXTRA_URL));

        dialog.findViewById(R.id.tv_service_topic).performClick();
        assertTrue(!dialog.isShowing());
    }

    /**
     * A TextView yields its own text and is not looked into further, a ViewGroup yields its
     * children's texts in child order, and any other view yields nothing; an empty group gives an
     * empty list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
