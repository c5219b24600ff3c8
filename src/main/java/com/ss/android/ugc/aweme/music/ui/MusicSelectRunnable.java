/*
 * Delivers a MusicModel to MusicPanelHost's outer musicCallback through onMusicSelected when run.
 * The model reference is fixed at construction, so a later selection does not change what an
 * already created runnable delivers.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicSelectRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicPanelHost host;

    private final MusicModel musicModel;

    MusicSelectRunnable(MusicPanelHost musicPanelHost, MusicModel musicModel) {
        this.host = musicPanelHost;
        this.musicModel = musicModel;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 142265).isSupported) {
            MusicPanelHost musicPanelHost = this.host;
            MusicModel musicModel = this.musicModel;
            // The early return mirrors the host method's own patch check: a supported patch there
            // ends the run before the callback is reached.
            if (PatchProxy.proxy(new Object[]{musicModel}, musicPanelHost, MusicPanelHost.patchRedirect, false, 142276).isSupported) {
                return;
            }
            musicPanelHost.outer.musicCallback.onMusicSelected(musicModel);
        }
    }
}
