/*
 * Runnable that moves the container's ViewSwitcher on to its next child when run, so the switch
 * can be queued rather than called at once.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowNextRunnable implements Runnable {

    final SpeedRecommendPoiContainer container;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowNextRunnable(SpeedRecommendPoiContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        // A patch that reports this call as supported skips the switch entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154018).isSupported) {
            return;
        }
        // Plays the 900 ms fades the container installs on the switcher.
        container.viewSwitcher.showNext();
    }
}
