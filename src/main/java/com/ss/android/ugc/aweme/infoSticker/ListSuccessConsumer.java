/*
 * Wraps each list from a successful stream in a SUCCESS resource and sets it on the live data
 * supplied at construction. A hot-fix hook on this consumer and another keyed to the view model
 * run first; if one claims the call, nothing is set.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListSuccessConsumer implements Consumer<List<?>> {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    ListSuccessConsumer(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    public final void accept(List<?> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 127067).isSupported) {
            return;
        }
        MutableLiveData liveData = this.liveData;
        if (!PatchProxy.proxy(new Object[]{liveData, list}, null, InfoStickerViewModel.patchRedirect, true, 127106).isSupported) {
            // An empty list is posted like any other, so observers must handle an empty SUCCESS
            // themselves.
            liveData.setValue(Resource.create(Resource.Status.SUCCESS, list));
        }
    }
}
