/*
 * Runnable that MusicPanelEffectListener.onFailed posts to hide the panel view's loading indicator
 * on the UI thread, routed through the listener's patch hook. It carries no error data, so no
 * failure reason reaches the panel.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicStopLoadingTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final MusicPanelEffectListener outer;

    MusicStopLoadingTask(MusicPanelEffectListener musicPanelEffectListener) {
        this.outer = musicPanelEffectListener;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142255).isSupported) {
            MusicPanelEffectListener musicPanelEffectListener = this.outer;
            if (!PatchProxy.proxy(new Object[0], musicPanelEffectListener, MusicPanelEffectListener.patchRedirect, false, 142260).isSupported) {
                musicPanelEffectListener.outer.panelView.hideLoading();
            }
        }
    }
}
