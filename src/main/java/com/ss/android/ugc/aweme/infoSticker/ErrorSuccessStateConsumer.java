/*
 * Despite its name, this class handles failures. A Throwable from the channel fetch is written to
 * the view model's channelLiveData as an ERROR Resource, the counterpart of SuccessStateConsumer,
 * which writes SUCCESS to the same LiveData.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

public final class ErrorSuccessStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerViewModel viewModel;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127078).isSupported) {
            InfoStickerViewModel infoStickerViewModel = this.viewModel;
            Throwable error = (Throwable) o;
            if (!PatchProxy.proxy(new Object[]{error}, infoStickerViewModel, InfoStickerViewModel.patchRedirect, false, 127108).isSupported) {
                // This writes straight into the view model's shared channelLiveData field, so it
                // must run on the main thread like any LiveData.setValue call.
                infoStickerViewModel.channelLiveData.setValue(Resource.of(Resource.LoadState.ERROR, error));
            }
        }
    }

    ErrorSuccessStateConsumer(InfoStickerViewModel infoStickerViewModel) {
        this.viewModel = infoStickerViewModel;
    }
}
