/*
 * Handles a failed effect download reported by an RxJava stream. It casts the emitted value to a
 * Throwable and tells the bound InfoStickerViewModel to move on to the next queued effect, without
 * using the error itself.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerViewModel viewModel;
    private final Effect effect;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        // When the Robust PatchProxy reports the call as supported, a registered redirect has
        // already handled it and the body is skipped. The same guard wraps the view-model step
        // below and appears throughout these classes.
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127076).isSupported) {
            InfoStickerViewModel infoStickerViewModel = this.viewModel;
            Effect effect = this.effect;
            Throwable error = (Throwable) o;
            if (!PatchProxy.proxy(new Object[]{effect, error}, infoStickerViewModel, InfoStickerViewModel.patchRedirect, false, 127088).isSupported) {
                infoStickerViewModel.processNextEffect();
            }
        }
    }

    DownloadErrorConsumer(InfoStickerViewModel infoStickerViewModel, Effect effect) {
        this.viewModel = infoStickerViewModel;
        this.effect = effect;
    }
}
