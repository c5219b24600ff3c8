/*
 * Turns a Throwable from an RxJava stream into an ERROR Resource on the supplied MutableLiveData.
 * Its body matches ErrorLiveDataConsumer; it differs only in the redirect id it checks.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

public final class ErrorStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127074).isSupported) {
            MutableLiveData maybeToLiveData = this.liveData;
            Throwable error = (Throwable) o;
            if (!PatchProxy.proxy(new Object[]{maybeToLiveData, error}, null, InfoStickerViewModel.patchRedirect, true, 127126).isSupported) {
                // The Throwable travels as the Resource payload, so observers can inspect the
                // cause. setValue must run on the main thread.
                maybeToLiveData.setValue(Resource.of(Resource.LoadState.ERROR, error));
            }
        }
    }

    ErrorStateConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
