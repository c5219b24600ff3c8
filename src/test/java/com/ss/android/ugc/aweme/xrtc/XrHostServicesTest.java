/*
 * Checks the host services the video-call SDK gets through ServiceLocator. The
 * CoverMoreClickListener service reports a call scene from the activity most recently set up,
 * calls registered callbacks only for a SplashAdEvent with status 0, and hands out an effect
 * ResourceFinder. The XQEventListener service writes events, with their parameters, to the log
 * that ShadowLog records.
 */
package com.ss.android.ugc.aweme.xrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.bytedance.android.xferrari.event.listener.XQEventListener;
import com.bytedance.android.xr.xrsdk_api.base.env.CoverMoreClickListener;
import com.bytedance.android.xr.xrsdk_api.business.XrScenario;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.detail.ui.IDetailActivity;
import com.ss.android.ugc.aweme.splash.SplashAdEvent;
import com.bef.effectsdk.ResourceFinder;
import java.util.concurrent.atomic.AtomicInteger;
import my.maya.common.service.locator.ServiceLocator;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The host services the video-call SDK finds at start: the call scene, the splash ad and the event log. */
@RunWith(RobolectricTestRunner.class)
public class XrHostServicesTest {
    /** A video detail page. */
    public static class DetailActivity extends FragmentActivity implements IDetailActivity {
    }

    @Test
    public void callSceneFollowsTheActivityOnTop() {
        CoverMoreClickListener env = ServiceLocator.getService(CoverMoreClickListener.class);
        Robolectric.setupActivity(LauncherActivity.class);
        // With only the launcher up, the scene is CUSTOM; once an activity implementing
        // IDetailActivity is on top, it becomes DY_VIDEO_DETAIL.
        assertEquals(XrScenario.XrScenarioType.CUSTOM, env.getCallScene());
        Robolectric.setupActivity(DetailActivity.class);
        assertEquals(XrScenario.XrScenarioType.DY_VIDEO_DETAIL, env.getCallScene());
    }

    @Test
    public void splashAdEndIsToldOnlyForItsStatus() {
        CoverMoreClickListener env = ServiceLocator.getService(CoverMoreClickListener.class);
        AtomicInteger ends = new AtomicInteger();
        // The callback counts calls, so the asserts show exactly which events reached it.
        env.addCallback(ends::incrementAndGet);
        // A status-1 event leaves the count at 0, and a status-0 event raises it to 1 and leaves
        // no splash ad showing.
        EventBus.getDefault().post(new SplashAdEvent(1));
        assertEquals(0, ends.get());
        EventBus.getDefault().post(new SplashAdEvent(0));
        assertEquals(1, ends.get());
        assertFalse(env.isSplashAdShowing());
    }

    @Test
    public void eventsGoToTheAppLog() throws Exception {
        ServiceLocator.getService(XQEventListener.class).onEvent("video_call_click_beauty", new JSONObject().put("icon_name", "smooth"));
        boolean logged = false;
        // Scans every recorded log message for one holding both the event name and its parameter
        // value.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.msg.contains("video_call_click_beauty") && item.msg.contains("smooth");
        }
        assertTrue(logged);
    }

    @Test
    public void resourceFinderComesFromTheEffectService() {
        Object finder = ServiceLocator.getService(CoverMoreClickListener.class).getResourceFinder();
        assertTrue(finder instanceof ResourceFinder);
        // The finder's createNativeResourceFinder answers 0 when given 1.
        assertEquals(0L, ((ResourceFinder) finder).createNativeResourceFinder(1L));
    }
}
