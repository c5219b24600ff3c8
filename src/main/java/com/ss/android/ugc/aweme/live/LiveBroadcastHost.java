/*
 * Owns one lazily created broadcast overlay and moves it in and out of a host ViewGroup, while the
 * query methods report the overlay's state. initBroadcastView must come first: until broadcastView
 * exists, getView cannot work and the other methods do nothing or return false or null.
 * showBroadcastView and hideBroadcastView flip the shared attached flag, which setEffect and a
 * delayed removal task both read, so an effect chosen while hidden is replayed on the next show.
 * Every method starts with a PatchProxy.proxy call; when its result reports isSupported, that
 * result or an early return replaces the method's own body.
 */
package com.ss.android.ugc.aweme.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live.sdk.chatroom.ui.ChatRoomOverlay;
import com.ss.android.ugc.aweme.live.sdk.chatroom.ui.TTLiveBroadcastView;
import com.ss.android.ugc.aweme.port.internal.BroadcastPanelPort;
import com.ss.android.ugc.aweme.services.recording.IRecordingOperationPanel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public final class LiveBroadcastHost implements BroadcastPanelPort {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created by initBroadcastView and never set back to null in this class, so one overlay
     * instance is reused across every show and hide cycle.
     */
    public ChatRoomOverlay broadcastView;
    /**
     * True from showBroadcastView until hideBroadcastView. It is volatile because the Runnable
     * posted in hideBroadcastView reads it later, when that Runnable runs from the view's message
     * queue.
     */
    public volatile boolean attached;
    /**
     * Effect remembered by setEffect while hidden so that showBroadcastView can replay it. It is
     * cleared on hide and whenever setEffect runs while attached.
     */
    private Effect effect;
    /**
     * Index passed along with effect. It is reset to 0 on hide and by setEffect while attached.
     */
    private int effectIndex;

    public final View getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130945);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Requires initBroadcastView to have run, because broadcastView is used here without a
        // null check.
        return this.broadcastView.getView();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, patchRedirect, false, 130948);
    }

    public final void initBroadcastView(Context context, IRecordingOperationPanel iRecordingOperationPanel) {
        if (PatchProxy.proxy(new Object[]{context, iRecordingOperationPanel}, this, patchRedirect, false, 130942).isSupported) {
            return;
        }
        // Only the first call creates the overlay. Later calls keep the existing one and ignore
        // the new context and panel.
        if (this.broadcastView == null) {
            this.broadcastView = new TTLiveBroadcastView(context, iRecordingOperationPanel);
        }
    }

    public final void hideBroadcastView(final ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, this, patchRedirect, false, 130937).isSupported) {
            return;
        }
        // Hiding while already hidden does nothing, so dismiss runs at most once per show.
        if (this.broadcastView != null && this.attached) {
            this.broadcastView.dismiss();
            this.attached = false;
            // showBroadcastView replays the cached effect but does not clear it, so the cache can
            // survive into the shown state and has to be cleared here.
            this.effect = null;
            this.effectIndex = 0;
            // Remove the view later unless it was shown again in the meantime
            viewGroup.postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130935).isSupported) {
                        return;
                    }
                    // Example: a hide at t=0 followed by a show at t=100 ms sets attached back to
                    // true. At t=300 ms this check then skips the removal, and the freshly added
                    // view stays.
                    if (viewGroup != null && !LiveBroadcastHost.this.attached) {
                        viewGroup.removeView(LiveBroadcastHost.this.broadcastView.getView());
                    }
                }
            }, 300);
        }
    }

    public final void showBroadcastView(ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{viewGroup, bundle}, this, patchRedirect, false, 130936).isSupported) {
            return;
        }
        if (this.broadcastView != null) {
            // Clearing the container first removes a child still waiting for its delayed removal,
            // or any other child. It also keeps addView from failing, which ViewGroup does when
            // the overlay view is still a child of this same container.
            viewGroup.removeAllViews();
            this.attached = true;
            viewGroup.addView(this.broadcastView.getView());
            // restoreState runs before the cached effect is replayed, so the replayed selection is
            // applied on top of the restored state.
            this.broadcastView.restoreState(bundle);
            if (this.effect != null) {
                this.broadcastView.onEffectSelected(this.effect, this.effectIndex);
            }
        }
    }

    public final void setListener(BroadcastPanelPort.StateCallback stateCallback) {
        if (PatchProxy.proxy(new Object[]{stateCallback}, this, patchRedirect, false, 130940).isSupported) {
            return;
        }
        if (this.broadcastView != null) {
            this.broadcastView.setListener(stateCallback);
        }
    }

    public final void setEffect(Effect effect, int index) {
        if (PatchProxy.proxy(new Object[]{effect, Integer.valueOf(index)}, this, patchRedirect, false, 130943).isSupported) {
            return;
        }
        if (this.broadcastView != null) {
            Effect cachedEffect = null;
            // The overlay always receives the selection; only the caching depends on attached.
            // Example: setEffect(e, 3) while hidden stores effect=e and effectIndex=3 for the next
            // showBroadcastView. The same call while shown stores null and 0, because the visible
            // overlay already has the selection.
            this.broadcastView.onEffectSelected(effect, index);
            if (!this.attached) {
                cachedEffect = effect;
            }
            this.effect = cachedEffect;
            if (this.attached) {
                index = 0;
            }
            this.effectIndex = index;
        }
    }

    public final void setTouchableViews(View... viewArr) {
        if (PatchProxy.proxy(new Object[]{viewArr}, this, patchRedirect, false, 130950).isSupported) {
            return;
        }
        if (this.broadcastView != null) {
            this.broadcastView.setViewsVisible(viewArr);
        }
    }

    public final boolean isBroadcasting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130938);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns the overlay's isExpanded() value, or false before initBroadcastView.
        boolean expanded = false;
        if (this.broadcastView == null) {
            return false;
        }
        if (this.broadcastView.isExpanded()) {
            expanded = true;
        }
        return expanded;
    }

    public final ImageView getLiveIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130946);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        // Unless the proxy supplies a result, this always returns null.
        return null;
    }

    public final boolean isBroadcastReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130944);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns the overlay's isAnimating() value, or false before initBroadcastView.
        boolean animating = false;
        if (this.broadcastView == null) {
            return false;
        }
        if (this.broadcastView.isAnimating()) {
            animating = true;
        }
        return animating;
    }

    public final boolean isRecording() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130949);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns the overlay's isReady() value, or false before initBroadcastView.
        boolean ready = false;
        if (this.broadcastView == null) {
            return false;
        }
        if (this.broadcastView.isReady()) {
            ready = true;
        }
        return ready;
    }

    public final boolean isPanelShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 130947);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns the overlay's isEnabled() value, or false before initBroadcastView.
        boolean enabled = false;
        if (this.broadcastView == null) {
            return false;
        }
        if (this.broadcastView.isEnabled()) {
            enabled = true;
        }
        return enabled;
    }
}
