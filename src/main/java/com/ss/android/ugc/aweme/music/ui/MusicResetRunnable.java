/*
 * Resets MusicPanelHost's outer musicCallback when run, wrapping the call as a Runnable so it can
 * be scheduled rather than made inline.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicResetRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicPanelHost host;

    MusicResetRunnable(MusicPanelHost musicPanelHost) {
        this.host = musicPanelHost;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 142268).isSupported) {
            MusicPanelHost musicPanelHost = this.host;
            // Either patch check reporting support skips the reset.
            if (!PatchProxy.proxy(new Object[0], musicPanelHost, MusicPanelHost.patchRedirect, false, 142274).isSupported) {
                musicPanelHost.outer.musicCallback.reset();
            }
        }
    }
}
