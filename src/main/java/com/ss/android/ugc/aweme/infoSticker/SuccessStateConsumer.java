/*
 * Stores the data of a successful channel fetch in the view model's channelLiveData as a SUCCESS
 * Resource. ErrorSuccessStateConsumer writes failures to the same LiveData, so observers get
 * either outcome there.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.tools.infosticker.model.FetchResult;

import io.reactivex.functions.Consumer;

public final class SuccessStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerViewModel viewModel;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127077).isSupported) {
            InfoStickerViewModel infoStickerViewModel = this.viewModel;
            FetchResult fetchResult = (FetchResult) o;
            if (!PatchProxy.proxy(new Object[]{fetchResult}, infoStickerViewModel, InfoStickerViewModel.patchRedirect, false, 127105).isSupported) {
                // Only fetchResult.data is published; the rest of the FetchResult is dropped.
                // setValue must run on the main thread.
                infoStickerViewModel.channelLiveData.setValue(Resource.of(Resource.LoadState.SUCCESS, fetchResult.data));
            }
        }
    }

    SuccessStateConsumer(InfoStickerViewModel infoStickerViewModel) {
        this.viewModel = infoStickerViewModel;
    }
}
