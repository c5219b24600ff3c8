/*
 * Turns each effect download event into a Resource on the live data given to the constructor, so
 * observers see loading, progress, success or error for one effect. The consumer's own hot-fix
 * hook runs first, then one keyed to the view model, and either can take over the call. After
 * that, the status of the event's state alone picks the resource status.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.infosticker.model.EffectDownloadEvent;
import com.ss.android.ugc.tools.infosticker.data.model.StickerDownloadState;

import io.reactivex.functions.Consumer;

public final class EffectResultConsumer implements Consumer<EffectDownloadEvent> {
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData liveData;

    EffectResultConsumer(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    public final void accept(EffectDownloadEvent effectDownloadEvent) {
        if (PatchProxy.proxy(new Object[]{effectDownloadEvent}, this, patchRedirect, false, 127065).isSupported) {
            return;
        }
        MutableLiveData liveData = this.liveData;
        if (PatchProxy.proxy(new Object[]{liveData, effectDownloadEvent}, null, InfoStickerViewModel.patchRedirect, true, 127092).isSupported) {
            return;
        }
        Effect effect = effectDownloadEvent.effect;
        StickerDownloadState state = effectDownloadEvent.state;
        Integer progress = effectDownloadEvent.progress;
        Exception exception = effectDownloadEvent.exception;
        // Map the download status onto the resource status shown by the UI
        switch (state.status) {
            case DOWNLOADING:
                // A known percentage becomes PROGRESS; for example, progress 40 posts PROGRESS
                // with the effect and 40. A null progress falls back to LOADING, which carries no
                // number.
                if (progress != null) {
                    liveData.setValue(Resource.createWithProgress(Resource.Status.PROGRESS, effect, progress.intValue()));
                    return;
                }
                liveData.setValue(Resource.create(Resource.Status.LOADING, effect));
                return;
            case SUCCESS:
                liveData.setValue(Resource.create(Resource.Status.SUCCESS, effect));
                return;
            case FAILED:
                // The error resource wraps the event's exception rather than the effect, so
                // observers get the cause but not the effect object.
                liveData.setValue(Resource.create(Resource.Status.ERROR, exception));
                return;
            // Any other status posts nothing, so observers keep the last value they saw.
            default:
                return;
        }
    }
}
