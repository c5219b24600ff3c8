/*
 * Opens DetailPoiPanelActivity as the launcher does and checks that the place bar's visibility and
 * name follow the current page of the panel's ViewPager. Every page switch is followed by idling
 * the main looper, so posted updates have run before the assertions. The end of the test logs in,
 * taps collect, waits for the presenter's popup and checks that tapping the popup starts an
 * activity whose URI names the location tab. tearDown logs out and resets LocalData, so neither
 * the login nor local data reaches other tests.
 */
package com.ss.android.ugc.aweme.detail.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.detail.base2.PoiCollectPresenter;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailPoiPanelTest {
    @After
    public void tearDown() {
        UserManager.inst().logout();
        LocalData.reset();
    }

    @Test
    public void thePlaceBarFollowsTheVideoShownAndHidesForAVideoWithoutPlace() {
        DetailPoiPanelActivity activity = AppTestSupport.openFromLauncher(DetailPoiPanelActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.panel.entryView;
        TextView name = bar.findViewById(R.id.tv_poi_name);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("West Lake", name.getText().toString());

        // Page 2 holds the video without a place, so the bar goes GONE; going back to page 1 shows
        // the bar again with that video's place name.
        activity.panel.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());

        activity.panel.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Noodle House", name.getText().toString());

        // Log in first, so the collect tap takes the signed-in path; an empty User is enough here.
        UserManager.inst().login(new User());
        bar.findViewById(R.id.ll_wrapper_collect).performClick();
        PoiCollectPresenter presenter = activity.panel.entryView.getPresenter();
        // The popup appears asynchronously, so the looper is idled until the presenter exposes it,
        // instead of checking right after the click.
        AppTestSupport.idleUntil(() -> presenter.getPoiCollectPopup() != null);
        View bubble = presenter.getPoiCollectPopup().getContentView();
        assertNotNull(AppTestSupport.findText(bubble, "收藏成功", false));
        bubble.performClick();
        // The bubble's click starts an activity; its data URI must carry tab_name=location.
        Intent favorites = shadowOf(activity).getNextStartedActivity();
        assertEquals("location", favorites.getData().getQueryParameter("tab_name"));
    }
}
