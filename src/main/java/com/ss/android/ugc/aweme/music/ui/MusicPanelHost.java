/*
 * MusicLoadListener for plain music loads on a MusicPanelPresenter, parallel to
 * MusicPanelEffectListener. For one MusicModel it forwards start, progress, failure and success to
 * the panel view through UI-thread Runnables, and it reports load time on success. onPrepare does
 * nothing.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.music.service.MusicLoadListener;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;
import com.ss.android.ugc.player.MusicLoadError;

public final class MusicPanelHost implements MusicLoadListener {
    public static ChangeQuickRedirect patchRedirect;
    final MusicModel model;
    final MusicPanelPresenter outer;
    /**
     * Start time in milliseconds; the reported load time is currentTimeMillis minus this value.
     */
    final long startTime;

    MusicPanelHost(MusicPanelPresenter presenter, MusicModel musicModel, long startTimeMillis) {
        this.outer = presenter;
        this.model = musicModel;
        this.startTime = startTimeMillis;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onProgress(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 142271).isSupported && this.outer.activity != null) {
            // The progress value is handed unchanged to MusicIndexRunnable on the UI thread.
            this.outer.activity.runOnUiThread(new MusicIndexRunnable(this, i));
        }
    }

    @Override
    public final void onFailed(MusicLoadError error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 142273).isSupported && this.outer.activity != null) {
            // The error is not inspected; MusicResetRunnable handles the failure on the UI thread.
            this.outer.activity.runOnUiThread(new MusicResetRunnable(this));
        }
    }

    @Override
    public final void onSuccess(String str, MusicWaveBean musicWaveBean) {
        // Once the panel view is no longer valid, success is ignored, so the waveform is not
        // applied and the load time is not reported.
        if (!PatchProxy.proxy(new Object[]{str, musicWaveBean}, this, patchRedirect, false, 142275).isSupported && this.outer.panelView.isViewValid()) {
            if (this.outer.activity != null) {
                this.outer.activity.runOnUiThread(new MusicWaveApplyRunnable(this, this.model, musicWaveBean, str));
            }
            // The load time is reported even when there is no activity to post the UI update to.
            MusicPanelPresenter.reportLoadTime(str, System.currentTimeMillis() - this.startTime);
        }
    }

    @Override
    public final void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142269).isSupported && this.outer.activity != null) {
            this.outer.activity.runOnUiThread(new MusicSelectRunnable(this, this.model));
            // This runs on the calling thread right after the selection is posted, so off the UI
            // thread it can come before that selection.
            this.outer.panelView.onMusicLoadStart(this.model);
        }
    }
}
