/*
 * Runnable posted by MusicPanelEffectListener.onSuccess that, on the UI thread, hides the loading
 * indicator, attaches the loaded waveform to the MusicModel and tells the panel view the music is
 * ready. The model, waveform and path string are captured when the task is posted, and the work
 * goes through the listener's patch hook.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;

public final class MusicWaveApplyTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final MusicModel model;
    private final MusicPanelEffectListener outer;
    /**
     * Holds the musicPath value from the effect result, which is passed on to onMusicLoaded.
     */
    private final String songName;
    private final MusicWaveBean waveBean;

    MusicWaveApplyTask(MusicPanelEffectListener musicPanelEffectListener, MusicModel musicModel, MusicWaveBean musicWaveBean, String str) {
        this.outer = musicPanelEffectListener;
        this.model = musicModel;
        this.waveBean = musicWaveBean;
        this.songName = str;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142254).isSupported) {
            MusicPanelEffectListener musicPanelEffectListener = this.outer;
            MusicModel musicModel = this.model;
            MusicWaveBean musicWaveBean = this.waveBean;
            String str = this.songName;
            if (!PatchProxy.proxy(new Object[]{musicModel, musicWaveBean, str}, musicPanelEffectListener, MusicPanelEffectListener.patchRedirect, false, 142264).isSupported) {
                musicPanelEffectListener.outer.panelView.hideLoading();
                // The waveform is set on the model before onMusicLoaded, so the panel receives a
                // model that already carries it.
                musicModel.setMusicWaveBean(musicWaveBean);
                musicPanelEffectListener.outer.panelView.onMusicLoaded(str, musicModel);
            }
        }
    }
}
