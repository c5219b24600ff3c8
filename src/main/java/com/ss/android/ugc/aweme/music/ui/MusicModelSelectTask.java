/*
 * Runnable that MusicPanelEffectListener.onStart posts to the UI thread to make the presenter's
 * panel view select the model whose loading has begun. The call goes through the listener's patch
 * hook, so a patch on the listener can replace the selection without touching this task.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicModelSelectTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final MusicModel model;
    private final MusicPanelEffectListener outer;

    MusicModelSelectTask(MusicPanelEffectListener musicPanelEffectListener, MusicModel musicModel) {
        this.outer = musicPanelEffectListener;
        this.model = musicModel;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142253).isSupported) {
            MusicPanelEffectListener musicPanelEffectListener = this.outer;
            MusicModel musicModel = this.model;
            if (!PatchProxy.proxy(new Object[]{musicModel}, musicPanelEffectListener, MusicPanelEffectListener.patchRedirect, false, 142257).isSupported) {
                // panelView is read when the task runs, not when it is posted.
                musicPanelEffectListener.outer.panelView.selectMusic(musicModel);
            }
        }
    }
}
