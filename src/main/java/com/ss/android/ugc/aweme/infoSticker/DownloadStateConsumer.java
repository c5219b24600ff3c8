/*
 * Reacts to download events for one effect. Each EffectDownloadEvent is checked, and only a
 * terminal state, success or failure, makes the InfoStickerViewModel process its next effect, so
 * effects are handled one after another.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.infosticker.model.EffectDownloadEvent;
import com.ss.android.ugc.tools.infosticker.model.InfoStickerState;

import io.reactivex.functions.Consumer;

public final class DownloadStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerViewModel viewModel;
    private final Effect effect;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127075).isSupported) {
            InfoStickerViewModel infoStickerViewModel = this.viewModel;
            Effect effect = this.effect;
            // The cast assumes the stream emits only EffectDownloadEvent values; any other type
            // throws ClassCastException.
            EffectDownloadEvent downloadEvent = (EffectDownloadEvent) o;
            if (!PatchProxy.proxy(new Object[]{effect, downloadEvent}, infoStickerViewModel, InfoStickerViewModel.patchRedirect, false, 127095).isSupported) {
                // Success and failure lead to the same call. Any other state, such as a progress
                // update, falls through and does nothing, so the queue waits for a later terminal
                // event.
                if (downloadEvent.downloadStatus.state == InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS) {
                    infoStickerViewModel.processNextEffect();
                    return;
                }
                if (downloadEvent.downloadStatus.state == InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_FAILED) {
                    infoStickerViewModel.processNextEffect();
                }
            }
        }
    }

    DownloadStateConsumer(InfoStickerViewModel infoStickerViewModel, Effect effect) {
        this.viewModel = infoStickerViewModel;
        this.effect = effect;
    }
}
