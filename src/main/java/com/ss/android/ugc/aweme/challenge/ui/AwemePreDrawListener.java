/*
 * Pre-draw listener on a challenge detail video holder's item view that acts a single time. On its
 * first pre-draw pass it unregisters itself. If AppLaunchTracker has no pre-draw time yet, it
 * stores the current time and notifies the tracker.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import android.view.ViewTreeObserver.OnPreDrawListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ar.AppLaunchTracker;

public final class AwemePreDrawListener implements OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChallengeDetailAwemeViewHolder holder;

    public final boolean onPreDraw() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60405);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Removing itself first keeps later frames from re-running the launch timing.
        this.holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
        AppLaunchTracker tracker = AppLaunchTracker.INSTANCE;
        // Record the first pre-draw time only once
        if (!PatchProxy.proxy(new Object[0], tracker, AppLaunchTracker.changeQuickRedirect, false, 138731).isSupported && AppLaunchTracker.firstPreDrawTime == 0L) {
            AppLaunchTracker.firstPreDrawTime = tracker.currentTime();
            tracker.onPreDrawRecorded();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

    AwemePreDrawListener(ChallengeDetailAwemeViewHolder holder) {
        this.holder = holder;
    }
}
