/*
 * When an update stream emits a list, sets it as a SUCCESS resource on the live data handed to the
 * constructor. Two hot-fix hooks come first, this consumer's own and one keyed to the view model,
 * and a claim by either leaves the live data untouched.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListUpdateConsumer implements Consumer<List<?>> {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    ListUpdateConsumer(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    public final void accept(List<?> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 127071).isSupported) {
            return;
        }
        MutableLiveData liveData = this.liveData;
        if (!PatchProxy.proxy(new Object[]{liveData, list}, null, InfoStickerViewModel.patchRedirect, true, 127120).isSupported) {
            // Each emission replaces the previous value; lists are not merged, so observers see
            // only the newest one.
            liveData.setValue(Resource.create(Resource.Status.SUCCESS, list));
        }
    }
}
