/*
 * Sets an ERROR resource carrying the throwable on the live data handed to the constructor when a
 * sticker stream fails. Two hot-fix hooks are checked beforehand, one on this consumer and one
 * keyed to the view model. Either can claim the call and suppress the post.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;

import io.reactivex.functions.Consumer;

public final class StickerErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    StickerErrorConsumer(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 127070).isSupported) {
            return;
        }
        MutableLiveData liveData = this.liveData;
        if (!PatchProxy.proxy(new Object[]{liveData, throwable}, null, InfoStickerViewModel.patchRedirect, true, 127123).isSupported) {
            // As with the other error consumers here, setValue runs on the calling thread, so the
            // error must arrive on the main thread.
            liveData.setValue(Resource.create(Resource.Status.ERROR, throwable));
        }
    }
}
