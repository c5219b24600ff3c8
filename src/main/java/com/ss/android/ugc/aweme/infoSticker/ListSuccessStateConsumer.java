/*
 * Publishes a loaded list to a given MutableLiveData as a SUCCESS Resource. Together with the
 * error consumers, it lets one LiveData carry either outcome of a load.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListSuccessStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127083).isSupported) {
            MutableLiveData resultLiveData = this.liveData;
            // The emitted value must be a List. It is stored as is, so an empty list still
            // produces SUCCESS rather than an error.
            List items = (List) o;
            if (!PatchProxy.proxy(new Object[]{resultLiveData, items}, null, InfoStickerViewModel.patchRedirect, true, 127122).isSupported) {
                resultLiveData.setValue(Resource.of(Resource.LoadState.SUCCESS, items));
            }
        }
    }

    ListSuccessStateConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
