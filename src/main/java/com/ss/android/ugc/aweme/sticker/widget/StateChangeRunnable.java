/*
 * Runnable posted by scheduleStateChange that sends the midpoint state 1 to the view's listener,
 * then posts StateResetRunnable after half of delay, e.g. 100 ms for the 200 it is given.
 */
package com.ss.android.ugc.aweme.sticker.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StateChangeRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final CheckableImageView view;
    private final int delay;

    StateChangeRunnable(CheckableImageView view, int delay) {
        this.view = view;
        this.delay = delay;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 188163).isSupported) return;
        if (PatchProxy.proxy(new Object[]{delay}, view, CheckableImageView.quickRedirect, false, 188169).isSupported) return;
        if (view.stateListener != null) {
            view.stateListener.onStateChanged(1);
        }
        // Integer division, so an odd delay such as 201 also gives 100 ms.
        view.postDelayed(new StateResetRunnable(view), delay / 2);
    }
}
