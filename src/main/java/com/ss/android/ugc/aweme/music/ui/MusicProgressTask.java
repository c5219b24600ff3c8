/*
 * Runnable that MusicPanelEffectListener.onProgress posts to the UI thread to pass one progress
 * value to the panel view. The value is captured when the task is posted, so each task delivers
 * the progress it was created with. The update goes through the listener's patch hook.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicProgressTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final MusicPanelEffectListener outer;
    private final int progress;

    MusicProgressTask(MusicPanelEffectListener musicPanelEffectListener, int i) {
        this.outer = musicPanelEffectListener;
        this.progress = i;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142256).isSupported) {
            MusicPanelEffectListener musicPanelEffectListener = this.outer;
            int i = this.progress;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, musicPanelEffectListener, MusicPanelEffectListener.patchRedirect, false, 142259).isSupported) {
                // The value is forwarded unchanged, with no clamping to a range.
                musicPanelEffectListener.outer.panelView.updateProgress(i);
            }
        }
    }
}
