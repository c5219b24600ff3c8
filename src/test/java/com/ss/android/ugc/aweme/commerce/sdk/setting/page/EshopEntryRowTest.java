package com.ss.android.ugc.aweme.commerce.sdk.setting.page;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EshopEntryRowTest {
    @Test
    public void withoutABoundPhoneTheEshopRowAsksToBindOne() {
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
}
