/*
 * Receives effect-based music loading callbacks for one MusicModel on a MusicPanelPresenter and
 * forwards them to the panel view on the UI thread. onStart selects the model, onProgress pushes
 * progress values, onSuccess stores the result detail, applies the waveform and reports load time,
 * and onFailed hides the loading indicator. The UI work is handed to small Runnables that call
 * back into this listener's patchable methods. Posting is skipped when the presenter has no
 * activity.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public final class MusicPanelEffectListener implements EffectListener {
    public static ChangeQuickRedirect patchRedirect;
    final MusicModel model;
    final MusicPanelPresenter outer;
    /**
     * Wall-clock milliseconds when loading began. onSuccess subtracts this value from
     * currentTimeMillis, so a start of 1000 and a success at 1850 reports 850.
     */
    final long startTime;

    MusicPanelEffectListener(MusicPanelPresenter presenter, MusicModel musicModel, long startTimeMillis) {
        this.outer = presenter;
        this.model = musicModel;
        this.startTime = startTimeMillis;
    }

    @Override
    public final void onProgress(int progress, Effect effect, Long l) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(progress), effect, l}, this, patchRedirect, false, 142262).isSupported && this.outer.activity != null) {
            this.outer.activity.runOnUiThread(new MusicProgressTask(this, progress));
        }
    }

    @Override
    public final void onSuccess(EffectResult effectResult) {
        if (!PatchProxy.proxy(new Object[]{effectResult}, this, patchRedirect, false, 142261).isSupported) {
            String str = effectResult.musicPath;
            MusicWaveBean musicWaveBean = effectResult.waveBean;
            // The detail is stored before the view check, so it is kept even when the panel view
            // is gone.
            this.outer.lastResultDetail = effectResult.detail;
            // With no valid panel view, neither the UI update nor the load-time report happens.
            if (this.outer.panelView != null && this.outer.panelView.isViewValid()) {
                if (this.outer.activity != null) {
                    this.outer.activity.runOnUiThread(new MusicWaveApplyTask(this, this.model, musicWaveBean, str));
                }
                // The load time is reported even when no activity is available to apply the
                // result.
                MusicPanelPresenter.reportLoadTime(str, System.currentTimeMillis() - this.startTime);
            }
        }
    }

    @Override
    public final void onStart(Effect effect) {
        if (!PatchProxy.proxy(new Object[]{effect}, this, patchRedirect, false, 142258).isSupported && this.outer.activity != null) {
            this.outer.activity.runOnUiThread(new MusicModelSelectTask(this, this.model));
            // This runs on the callback's thread, not through runOnUiThread, so off the UI thread
            // it can run before the posted selection.
            this.outer.panelView.onMusicLoadStart(this.model);
        }
    }

    @Override
    public final void onFailed(EffectResult effectResult) {
        if (!PatchProxy.proxy(new Object[]{effectResult}, this, patchRedirect, false, 142263).isSupported && this.outer.activity != null) {
            // The failure result is not used; only the loading indicator is hidden.
            this.outer.activity.runOnUiThread(new MusicStopLoadingTask(this));
        }
    }
}
