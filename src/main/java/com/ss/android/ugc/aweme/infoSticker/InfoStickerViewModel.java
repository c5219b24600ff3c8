/*
 * Holds state for the info-sticker picker: it loads the sticker channel and the provider effect
 * list into LiveData wrapped in Resource states, and downloads queued Effects one at a time. Every
 * Rx subscription is observed on the main thread and added to one CompositeDisposable, which
 * onCleared disposes. Each method except the constructor first offers the call to PatchProxy, and
 * when the patch reports it supported, the patched result is returned and the body is skipped.
 * Downloads run only while processing is true: startQueue sets it and clearStickerCache clears it.
 */
package com.ss.android.ugc.aweme.infoSticker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.infoSticker.customsticker.model.CustomStickerModel;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.aweme.mvp.model.Resource.LoadState;
import com.ss.android.ugc.aweme.shortvideo.edit.VideoEditContext;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.tools.download.api.DataSource2;
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource;
import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class InfoStickerViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;
    InfoStickerRepository repository;
    EffectCategorySource stickerManager;
    ProviderEffectApi providerManager;
    public VideoEditContext editHelper;
    public int selectedPosition;
    public CustomStickerModel customSticker;
    MutableLiveData<Resource<EffectChannelResponse>> channelLiveData;
    DataSource2<ProviderEffect> providerRequest;
    DataSource2<ProviderEffect> downloadRequest;
    /**
     * Effects waiting to download; processNextEffect removes one per call from the head, in
     * insertion order.
     */
    Queue<Effect> effectQueue = new LinkedBlockingQueue();
    private MutableLiveData<Effect> selectedEffect;
    private MutableLiveData<Integer> progress;
    /**
     * Gate for the download chain: true after startQueue, false after clearStickerCache, and
     * checked before each poll.
     */
    private boolean processing = false;
    private CompositeDisposable disposables = new CompositeDisposable();

    public InfoStickerViewModel(InfoStickerRepository repository, EffectCategorySource stickerManager, ProviderEffectApi providerManager) {
        this.repository = repository;
        this.stickerManager = stickerManager;
        this.providerManager = providerManager;
    }

    private void startQueue(boolean extra) {
        if (!PatchProxy.proxy(new Object[]{(byte) 0}, this, patchRedirect, false, 127090).isSupported) {
            // The gate is set before polling so that processNextEffect does not return early; at
            // most one download starts from here.
            this.processing = true;
            this.processNextEffect();
        }
    }

    public final LiveData<Resource<EffectChannelResponse>> getChannelLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127094);
        if (!result.isSupported) {
            // Reload when nothing was requested yet or the previous request failed
            if (this.channelLiveData == null || ((Resource)this.channelLiveData.getValue()).status == LoadState.ERROR) {
                // A new instance replaces the failed one, so callers need to observe the returned
                // object rather than one kept from an earlier call.
                this.channelLiveData = new MutableLiveData();
                this.channelLiveData.setValue(Resource.of(LoadState.LOADING, (Object)null));
                // Observing on the main thread lets the consumers use setValue, which LiveData
                // allows only there; the consumers receive this view model, not the LiveData
                // itself.
                Disposable disposable = this.stickerManager.getProviderDownloadEvents(false).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessStateConsumer(this), new ErrorSuccessStateConsumer(this));
                this.getDisposables().add(disposable);
            }

            return this.channelLiveData;
        } else {
            return (LiveData)result.result;
        }
    }

    public final LiveData<Resource<List<ProviderEffect>>> getProviderEffectsLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127107);
        if (result.isSupported) {
            return (LiveData)result.result;
        } else {
            // Nothing is cached here: each call builds a new LiveData and starts a new request,
            // and providerRequest keeps only the latest one.
            MutableLiveData liveData = new MutableLiveData();
            liveData.setValue(Resource.of(LoadState.LOADING, (Object)null));
            this.providerRequest = this.providerManager.getEffects();
            Disposable disposable = this.providerRequest.load().observeOn(AndroidSchedulers.mainThread()).subscribe(new ListSuccessStateConsumer(liveData), new ErrorLiveDataConsumer(liveData));
            this.getDisposables().add(disposable);
            return liveData;
        }
    }

    public final void clearStickerCache() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127125).isSupported) {
            this.repository.clear();
            // Clearing the gate stops the chain at the next processNextEffect call; effects
            // already queued stay in effectQueue, and a download already running is not disposed
            // here.
            this.processing = false;
        }
    }

    public final void reloadChannel() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127093).isSupported) {
            // Restarts the download queue; channelLiveData is rebuilt only by getChannelLiveData.
            this.startQueue(false);
        }
    }

    // Downloads the queued effects one at a time while processing is active
    void processNextEffect() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127096).isSupported) {
            if (!this.processing) {
                return;
            }

            // poll returns null on an empty queue instead of blocking, which ends the chain.
            Effect next = this.effectQueue.poll();
            if (next == null) {
                return;
            }

            // Only one download starts here, so another queued effect is handled only when this
            // method is called again.
            Disposable disposable = this.stickerManager.getDownloadEvents(next, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadStateConsumer(this, next), new DownloadErrorConsumer(this, next));
            this.getDisposables().add(disposable);
        }
    }

    public final MutableLiveData<Effect> getSelectedEffectLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127099);
        // Created lazily on the first call and then shared, so every caller observes the same
        // instance.
        return result.isSupported ? (MutableLiveData)result.result : (this.selectedEffect == null ? (this.selectedEffect = new MutableLiveData()) : this.selectedEffect);
    }

    public final MutableLiveData<Integer> getProgressLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127103);
        // Same lazy pattern as the selected effect: one shared instance is created on first use.
        return result.isSupported ? (MutableLiveData)result.result : (this.progress == null ? (this.progress = new MutableLiveData()) : this.progress);
    }

    CompositeDisposable getDisposables() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127098);
        // Recreated when null, which is the case after onCleared, so a call after clearing gets a
        // new container that is not disposed.
        return result.isSupported ? (CompositeDisposable)result.result : (this.disposables == null ? (this.disposables = new CompositeDisposable()) : this.disposables);
    }

    @Override
    public void onCleared() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127119).isSupported) {
            if (this.disposables != null) {
                // Disposing cancels any pending channel, provider and download subscriptions, so
                // their consumers, which hold this view model, stop receiving events.
                this.disposables.dispose();
                this.disposables = null;
            }

            super.onCleared();
        }

    }
}
