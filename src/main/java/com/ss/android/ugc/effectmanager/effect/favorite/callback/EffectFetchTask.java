package com.ss.android.ugc.effectmanager.effect.favorite.callback;

import android.os.Handler;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.download.Callback2;
import com.ss.android.ugc.effectmanager.common.task.SyncTask;
import com.ss.android.ugc.effectmanager.common.task.TaskError;
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher;
import com.ss.android.ugc.effectmanager.effect.fetcher.ItemHost;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.response.EffectResponse;

/**
 * Fetches one effect's package through the effect fetcher's sync task, off the main thread; the task's
 * states go through FetchTaskListener to the configuration's event listener and to this task's
 * listener, on the handler's thread. Each end is reported to the configuration's download callback.
 */
public class EffectFetchTask implements Runnable {
    private final EffectConfiguration config;
    private final Effect effect;
    private final EffectFetcher fetcher;
    private final Handler handler;
    private volatile IFetchEffectListener listener;
    private volatile SyncTask<EffectResponse> syncTask;
    private volatile boolean cancelled;

    public EffectFetchTask(EffectConfiguration config, Effect effect, EffectFetcher fetcher, Handler handler,
            IFetchEffectListener listener) {
        this.config = config;
        this.effect = effect;
        this.fetcher = fetcher;
        this.handler = handler;
        this.listener = listener;
    }

    public EffectConfiguration getConfig() {
        return config;
    }

    public Effect getEffect() {
        return effect;
    }

    public IFetchEffectListener getListener() {
        return listener;
    }

    public void setListener(IFetchEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        SyncTask<EffectResponse> task = fetcher.fetchEffect(new ItemHost(effect));
        task.setTaskListener(new FetchTaskListener(this, new EffectResponse(effect)));
        syncTask = task;
        if (cancelled) {
            return;
        }
        task.start();
    }

    /** Stops the download; the listener hears nothing more. */
    public void cancel() {
        cancelled = true;
        if (syncTask != null) {
            syncTask.cancel();
        } else {
            postCallback(() -> listener = null);
        }
    }

    /** Runs the block on the handler's thread. */
    public void postCallback(Runnable block) {
        if (handler == null) {
            block.run();
        } else {
            handler.post(block);
        }
    }

    /** Tells the download callback how the fetch ended: the package's folder, or the failure. */
    public void reportResult(boolean success, TaskError error) {
        Object callback = config.getCallback();
        if (!(callback instanceof Callback2)) {
            return;
        }
        String name = effect.getEffectId() != null ? effect.getEffectId() : effect.getId();
        if (success) {
            ((Callback2) callback).onSuccess(name, effect.getUnzipPath());
        } else {
            ((Callback2) callback).onFailure(name,
                    error != null && error.getException() != null ? error.getException()
                            : new Exception(error != null ? error.getMsg() : "effect fetch failed"));
        }
    }
}
