/*
 * Sets a SUCCESS resource wrapping each list that arrives from a load stream on the live data
 * passed at construction. The consumer's hot-fix hook and a static hook keyed to the view model
 * are checked first, and either can skip the update.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListLoadConsumer implements Consumer<List<?>> {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    ListLoadConsumer(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    public final void accept(List<?> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 127069).isSupported) {
            return;
        }
        MutableLiveData liveData = this.liveData;
        if (!PatchProxy.proxy(new Object[]{liveData, list}, null, InfoStickerViewModel.patchRedirect, true, 127087).isSupported) {
            // An empty list still counts as success and is posted as SUCCESS, not as an error.
            liveData.setValue(Resource.create(Resource.Status.SUCCESS, list));
        }
    }
}
