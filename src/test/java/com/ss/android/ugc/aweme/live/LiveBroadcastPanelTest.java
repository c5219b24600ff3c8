/*
 * Drives the camera page's live tab under Robolectric and checks the broadcast panel that a
 * LiveBroadcastHost puts over the camera. Each test launches the same entry and taps the live tab
 * to toggle the panel. It then advances the main looper so the fade settles before alpha or
 * visibility is read. The first test walks the full cycle: show, go live with the camera's effect
 * and filters, end the live, hide. The second checks that an effect set while the panel is hidden
 * appears on the next show, and that a blank title is refused.
 */
package com.ss.android.ugc.aweme.live;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.live.sdk.chatroom.ui.TTLiveBroadcastView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The camera page's live tab: the broadcast panel over the camera, going live and ending it. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastPanelTest {
    /**
     * Advances the main looper's clock by 400 ms so delayed work posted by a tab tap, such as the
     * fade, has run before the next assertion.
     */
    private static void fade() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void theLiveTabShowsThePanelThatGoesLiveWithTheCamerasEffectAndFilters() {
        LiveBroadcastCameraActivity camera = launchEntry("Camera page: go live (broadcast panel)");
        LiveBroadcastHost host = (LiveBroadcastHost) camera.getBroadcastPanel();
        View record = camera.findViewById(R.id.live_camera_record);
        camera.findViewById(R.id.live_camera_live_tab).performClick();
        fade();
        assertTrue(host.isPanelShowing());
        // While the panel shows, the record button is fully transparent and disabled, so it cannot
        // start a recording underneath the panel.
        assertEquals(0f, record.getAlpha(), 0f);
        assertFalse(record.isEnabled());
        assertEquals("Effect: Cat ears", ((TextView) camera.findViewById(R.id.live_broadcast_effect)).getText().toString());
        assertEquals("Evening chat", ((EditText) camera.findViewById(R.id.live_broadcast_title)).getText().toString());

        // The action button is pressed only once the host reports ready; the live is started after
        // that point.
        idleUntil("the panel ready", host::isBroadcastReady);
        camera.findViewById(R.id.live_broadcast_action).performClick();
        TTLiveBroadcastView view = (TTLiveBroadcastView) host.broadcastView;
        assertTrue(host.isBroadcasting());
        assertEquals("1001", view.liveBroadcast.getEffectId());
        // The broadcast carries the camera's effect id and its three filter intensities, in this
        // order.
        assertEquals(List.of(0f, 0.6f, 0.8f), view.liveBroadcast.getFilterIntensities());
        assertEquals("Live now: Evening chat", ((TextView) camera.findViewById(R.id.live_broadcast_status)).getText().toString());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.live_camera_badge).getVisibility());

        // Tapping the tab during a live does not hide the panel, so the action button is still
        // there to end the live.
        camera.findViewById(R.id.live_camera_live_tab).performClick();
        assertTrue("a live keeps its panel", host.isPanelShowing());
        camera.findViewById(R.id.live_broadcast_action).performClick();
        assertFalse(host.isBroadcasting());
        assertEquals(View.VISIBLE, record.getVisibility());

        camera.findViewById(R.id.live_camera_live_tab).performClick();
        fade();
        assertFalse(host.isPanelShowing());
        assertEquals(1f, record.getAlpha(), 0f);
        // Hiding removes the panel view from its parent instead of only changing its visibility.
        assertEquals(0, ((ViewGroup) camera.findViewById(R.id.live_camera_panel_parent)).getChildCount());
    }

    @Test
    public void anEffectChosenWhileHiddenWaitsForTheNextShowAndAnEmptyTitleCannotGoLive() {
        LiveBroadcastCameraActivity camera = launchEntry("Camera page: go live (broadcast panel)");
        LiveBroadcastHost host = (LiveBroadcastHost) camera.getBroadcastPanel();
        camera.findViewById(R.id.live_camera_live_tab).performClick();
        fade();
        camera.findViewById(R.id.live_camera_live_tab).performClick();
        fade();
        com.ss.android.ugc.effectmanager.effect.model.Effect bunny = new com.ss.android.ugc.effectmanager.effect.model.Effect();
        bunny.setEffectId("1004");
        bunny.setName("Bunny");
        // The panel was shown and hidden by the two taps above, so this effect is set while it is
        // hidden; the label picks it up only on the next show.
        host.setEffect(bunny, 4);
        camera.findViewById(R.id.live_camera_live_tab).performClick();
        fade();
        assertEquals("Effect: Bunny", ((TextView) camera.findViewById(R.id.live_broadcast_effect)).getText().toString());

        idleUntil("the panel ready", host::isBroadcastReady);
        ((EditText) camera.findViewById(R.id.live_broadcast_title)).setText("  ");
        camera.findViewById(R.id.live_broadcast_action).performClick();
        assertFalse(host.isBroadcasting());
        assertEquals("Add a title first", ShadowToast.getTextOfLatestToast());
    }
}
