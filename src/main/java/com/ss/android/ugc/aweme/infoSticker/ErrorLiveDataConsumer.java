/*
 * Reports a stream failure into a given MutableLiveData by wrapping the Throwable in an ERROR
 * Resource, so observers see a load error as ordinary data.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

public final class ErrorLiveDataConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127084).isSupported) {
            MutableLiveData maybeToLiveData = this.liveData;
            Throwable error = (Throwable) o;
            if (!PatchProxy.proxy(new Object[]{maybeToLiveData, error}, null, InfoStickerViewModel.patchRedirect, true, 127124).isSupported) {
                // setValue is a main-thread LiveData call, so the failing stream must deliver its
                // error on the main thread.
                maybeToLiveData.setValue(Resource.of(Resource.LoadState.ERROR, error));
            }
        }
    }

    ErrorLiveDataConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
