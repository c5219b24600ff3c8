/*
 * Sends an index change to MusicPanelHost's outer musicCallback when run, using the index fixed at
 * construction. Being a Runnable lets a caller schedule the notification instead of calling the
 * callback directly.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicIndexRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicPanelHost host;

    private final int index;

    MusicIndexRunnable(MusicPanelHost musicPanelHost, int i) {
        this.host = musicPanelHost;
        this.index = i;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 142267).isSupported) {
            MusicPanelHost musicPanelHost = this.host;
            int i = this.index;
            // The host-level patch check applies too, so a patch on the host method can suppress
            // the notification.
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, musicPanelHost, MusicPanelHost.patchRedirect, false, 142272).isSupported) {
                musicPanelHost.outer.musicCallback.onIndexChanged(i);
            }
        }
    }
}
