/*
 * Checks the settings e-shop row across sign-in states: hidden when signed out; asking to bind a
 * phone and opening the bind screen when signed in without one; opening the e-shop toolbox page
 * when a phone is bound, also after the user is marked as a commerce user. Each signed-in case
 * logs out in finally so the next test starts signed out.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting.page;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static com.ss.android.ugc.aweme.commerce.StoreTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EshopEntryRowTest {
    @Test
    public void withoutABoundPhoneTheEshopRowAsksToBindOne() {
        // signed out, the row stays hidden
        assertEquals(View.GONE, launchEntry("Settings: e-shop row").findViewById(R.id.store_host_result).getVisibility());
        UserManager.inst().login(new User());
        try {
            Activity host = launchEntry("Settings: e-shop row");
            View row = host.findViewById(R.id.store_host_result);
            assertEquals(View.VISIBLE, row.getVisibility());
            assertNotNull(findText(row, "Bind a phone to open", true));
            row.performClick();
            assertEquals(DYBindMobileActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            UserManager.inst().logout();
        }
    }

    @Test
    public void withABoundPhoneTheEshopRowOpensTheToolbox() {
        User user = new User();
        // Setting a bind phone is what separates this test from the first one.
        user.setBindPhone("+86 138****8000");
        UserManager.inst().login(user);
        try {
            Activity host = launchEntry("Settings: e-shop row");
            View row = host.findViewById(R.id.store_host_result);
            row.performClick();
            assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra(CrossPlatformActivity.EXTRA_URL).contains("new_eshop_toolbox"));
            // a commerce user's profile is read first (not verified, no consent asked by the settings)
            user.setWithCommerceEntry(true);
            row.performClick();
            // A one-element array lets the lambda keep the intent it takes, as captured locals
            // must stay unchanged.
            Intent[] opened = new Intent[1];
            // Polled because the profile is read before the page opens, so the intent arrives
            // later.
            waitUntil("the toolbox", () -> (opened[0] = shadowOf(host).getNextStartedActivity()) != null);
            assertTrue(opened[0].getStringExtra(CrossPlatformActivity.EXTRA_URL).contains("new_eshop_toolbox"));
        } finally {
            UserManager.inst().logout();
        }
    }
}
