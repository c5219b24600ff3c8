/*
 * Final step of the posted state sequence, calling onAnimationDone on the view's listener unless a
 * patch proxy handles the call.
 */
package com.ss.android.ugc.aweme.sticker.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StateResetRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final CheckableImageView view;

    StateResetRunnable(CheckableImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 188164).isSupported) return;
        // The listener is read when this runs, not when it was posted, so one cleared meanwhile
        // gets no call.
        if (!PatchProxy.proxy(new Object[0], view, CheckableImageView.quickRedirect, false, 188176).isSupported && view.stateListener != null) {
            view.stateListener.onAnimationDone();
        }
    }
}
