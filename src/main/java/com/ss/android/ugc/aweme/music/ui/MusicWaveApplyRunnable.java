/*
 * Applies a music track with its waveform through MusicPanelHost's outer musicCallback when run.
 * The callback is reset first, then the MusicWaveBean is attached to the MusicModel. Only after
 * that is applyMusic called with the file path and the model.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;

public final class MusicWaveApplyRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicPanelHost host;

    private final MusicModel musicModel;
    private final MusicWaveBean musicWaveBean;
    private final String musicPath;

    MusicWaveApplyRunnable(MusicPanelHost musicPanelHost, MusicModel musicModel, MusicWaveBean musicWaveBean, String str) {
        this.host = musicPanelHost;
        this.musicModel = musicModel;
        this.musicWaveBean = musicWaveBean;
        this.musicPath = str;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 142266).isSupported) {
            MusicPanelHost musicPanelHost = this.host;
            MusicModel musicModel = this.musicModel;
            MusicWaveBean musicWaveBean = this.musicWaveBean;
            String str = this.musicPath;
            if (PatchProxy.proxy(new Object[]{musicModel, musicWaveBean, str}, musicPanelHost, MusicPanelHost.patchRedirect, false, 142270).isSupported) {
                return;
            }
            // reset runs before applyMusic on every run; it is the same call MusicResetRunnable
            // makes on its own.
            musicPanelHost.outer.musicCallback.reset();
            // The wave data is set before applyMusic so the callback receives a model that already
            // carries it; this changes the shared MusicModel instance itself.
            musicModel.setMusicWaveBean(musicWaveBean);
            musicPanelHost.outer.musicCallback.applyMusic(str, musicModel);
        }
    }
}
