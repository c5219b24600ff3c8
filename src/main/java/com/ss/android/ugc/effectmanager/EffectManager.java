/*
 * Runs the old effect manager's requests on one background daemon thread and brings each result
 * back to the main thread. setEffectConfiguration must be called before any request: it builds the
 * EffectContext with its listener registry, the dispatcher, the panel store and the two result
 * callbacks that the other methods use. Most requests register their listener in the context's
 * registry under a key and then queue a task. Task results come back as Messages, which dispatch
 * routes by the message's what and the result's task id. Panel lists, effect lists and
 * single-effect downloads are instead posted as Runnables straight to the channel or fetch
 * callback.
 */
package com.ss.android.ugc.effectmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.cache.SimpleFileCache;
import com.ss.android.ugc.effectmanager.common.download.Downloader2;
import com.ss.android.ugc.effectmanager.common.network.EffectDownloader;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.task.SyncTask;
import com.ss.android.ugc.effectmanager.common.util.FileUtils2;
import com.ss.android.ugc.effectmanager.common.util.UrlUtils;
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.ChannelCallbacks;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.EffectDispatcher;
import com.ss.android.ugc.effectmanager.effect.dispatch.callback.EffectFetchCallbacks;
import com.ss.android.ugc.effectmanager.effect.favorite.callback.EffectFetchTask;
import com.ss.android.ugc.effectmanager.effect.favorite.callback.FavoriteFetchTask;
import com.ss.android.ugc.effectmanager.effect.favorite.callback.UsedStickerTask;
import com.ss.android.ugc.effectmanager.effect.fetcher.ItemHost;
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener;
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener;
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener;
import com.ss.android.ugc.effectmanager.effect.fetcher.PackageEffectFetcher;
import com.ss.android.ugc.effectmanager.effect.listener.ChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.listener.ResultListener;
import com.ss.android.ugc.effectmanager.effect.listener.SearchListener;
import com.ss.android.ugc.effectmanager.effect.listener.SortListener;
import com.ss.android.ugc.effectmanager.effect.listener.StickerListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.response.EffectResponse;
import com.ss.android.ugc.effectmanager.effect.task.RecommendEffectsTask;
import com.ss.android.ugc.effectmanager.effect.task.ResourceListTask;
import com.ss.android.ugc.effectmanager.effect.task.SearchEffectsTask;
import com.ss.android.ugc.effectmanager.effect.task.UpdateTimeTask;
import com.ss.android.ugc.effectmanager.effect.task.UsedStickersTask;
import com.ss.android.ugc.effectmanager.effect.task.result.FetchProviderEffectTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.ResourceListTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.SearchEffectTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.UpdateTimeTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.UsedStickerTaskResult;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The old effect manager of one region. Each request runs off the main thread under a fresh key
 * (the listener is registered under it); its result comes back to the main thread and goes to that
 * listener, which is then dropped.
 */
public class EffectManager implements i {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * dispatch handles Messages whose what is 18, 24, 52, 60 or 61. The other four values are not
     * sent as Messages: they are passed as the result kind to the channel and fetch callbacks.
     */
    static final int MSG_PROVIDER_EFFECTS = 18;
    static final int MSG_EFFECT_DOWNLOADED = 20;
    static final int MSG_CHANNEL = 23;
    static final int MSG_RESOURCE_LIST = 24;
    static final int MSG_EFFECT_FAILED = 26;
    static final int MSG_CHANNEL_FAILED = 27;
    static final int MSG_UPDATE_TIME = 52;
    static final int MSG_SEARCH = 60;
    static final int MSG_USED_STICKERS = 61;

    /** The last panel list, kept while the cache is on. */
    public static class ChannelCache {
        public EffectChannelResponse response;
    }

    /** The server's answer of a panel list. */
    static class ChannelAnswer {
        /**
         * fetchEffectList treats an answer as a success only when status_code is 0 and data is not
         * null.
         */
        int status_code;
        EffectChannelResponse data;
    }

    /** The server's answer of effects by id. */
    static class EffectsAnswer {
        /**
         * fetchEffects uses the same test as ChannelAnswer: status_code 0 and non-null data.
         */
        int status_code;
        List<Effect> data;
    }

    /**
     * Null until setEffectConfiguration runs. Every request reads its listener registry or its
     * settings through it.
     */
    public EffectContext configuration;
    public EffectDispatcher dispatcher;
    public final ChannelCache channelCache = new ChannelCache();
    public boolean cacheEnabled = true;
    /** Panel lists kept while their effects download. */
    public SimpleFileCache panelStore;

    /**
     * A single worker runs the queued requests one at a time, in the order they were submitted.
     * Because the thread is a daemon, it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "effect-manager");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Messages sent to this handler go to dispatch. Runnables given to handler.post run as they
     * are and never pass through dispatch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::dispatch);
    private ChannelCallbacks.ChannelCallback channelCallback;
    private EffectFetchCallbacks.EffectFetchCallback fetchCallback;

    public void setEffectConfiguration(EffectConfiguration effectConfiguration) {
        configuration = new EffectContext(effectConfiguration);
        dispatcher = new EffectDispatcher(configuration);
        // File(null, "panels") is simply "panels", so without an effect folder the store resolves
        // against the working directory.
        panelStore = new SimpleFileCache(new File(effectConfiguration.getEffectDir(), "panels").getAbsolutePath());
        channelCallback = new EffectManager$1(this);
        fetchCallback = new EffectManager$2(this);
    }

    /**
     * A fresh UUID per request keeps two requests for the same panel or ids from sharing, and so
     * swapping, one listener.
     */
    private static String newKey() {
        return UUID.randomUUID().toString();
    }

    private EffectConfiguration config() {
        return configuration.effectConfiguration;
    }

    /**
     * A panel's effects. With filterByCategory, the effects not yet downloaded are downloaded
     * first and the panel keeps only those that are then there.
     */
    public void fetchEffectList(String panel, boolean filterByCategory, EffectListener listener) {
        // The listener is registered before the work is queued, so a result can never arrive ahead
        // of its listener.
        String key = newKey();
        configuration.listenerRegistry.effectListeners.put(key, new EffectManager$3(this, filterByCategory, listener));
        executor.execute(() -> {
            try {
                Map<String, String> params = CommonParamsHelper.buildCommonParams(config());
                // Map.put replaces any panel value the common params already carry.
                params.put("panel", panel);
                // With an API host H and the default apiAdapter, the URL becomes
                // H/effect/api/v3/effect/channel, followed by the query params.
                String url = UrlUtils.buildUrl(params, configuration.getApiHost() + config().apiAdapter + "/v3/effect/channel");
                // netWorker is only built when the downloader is an EffectDownloader. If it is
                // missing, the call throws, and the catch below reports the failure.
                ChannelAnswer answer = config().netWorker.execute(new NetRequest("GET", url), config().jsonConverter, ChannelAnswer.class);
                // A null answer, a non-zero status or missing data all take the same failure path,
                // with code 10002.
                if (answer == null || answer.status_code != 0 || answer.data == null) {
                    post(MSG_CHANNEL_FAILED, key, null, new EffectTask2(10002));
                    return;
                }
                answer.data.setPanel(panel);
                String dir = config().getEffectDir().getAbsolutePath();
                // The local package paths are filled from the effect folder and the panel. This
                // happens for the all-category list and for each category's own list, so every
                // effect the listener gets carries a path.
                FileUtils2.fillEffectPath(dir, panel, answer.data.getAllCategoryEffects());
                for (EffectCategoryResponse category : answer.data.getCategoryResponseList()) {
                    FileUtils2.fillEffectPath(dir, panel, category.getTotalEffects());
                }
                // Posted to the main thread, where channelCallback finds the listener registered
                // under key.
                post(MSG_CHANNEL, key, answer.data, null);
            } catch (Exception e) {
                // Any exception on the worker, including network and parsing errors, becomes a
                // failed channel result that carries the exception.
                post(MSG_CHANNEL_FAILED, key, null, new EffectTask2(e));
            }
        });
    }

    /** The effects of these ids; with download, each is downloaded before they are answered. */
    public void fetchEffects(List<String> ids, boolean download, IFetchEffectListListener listener) {
        String key = newKey();
        configuration.listenerRegistry.putEffectListListener(key, new EffectManager$6(this, download, listener));
        executor.execute(() -> {
            try {
                Map<String, String> params = CommonParamsHelper.buildCommonParams(config());
                // The ids are sent as one comma-separated value: ["a", "b"] becomes "a,b", and an
                // empty list becomes an empty value.
                params.put("effect_ids", String.join(",", ids));
                String url = UrlUtils.buildUrl(params, configuration.getApiHost() + config().apiAdapter + "/v3/effect/list");
                EffectsAnswer answer = config().netWorker.execute(new NetRequest("GET", url), config().jsonConverter, EffectsAnswer.class);
                if (answer == null || answer.status_code != 0 || answer.data == null) {
                    // Effect-list results skip dispatch. They go as Runnables straight to
                    // fetchCallback, which looks up the listener by key.
                    handler.post(() -> fetchCallback.onEffectListResult(key, null, new EffectTask2(10002)));
                    return;
                }
                // Unlike panel lists, these paths are filled from the effect folder alone, with no
                // panel.
                FileUtils2.fillEffectPath(config().getEffectDir().getAbsolutePath(), answer.data);
                handler.post(() -> fetchCallback.onEffectListResult(key, answer.data, null));
            } catch (Exception e) {
                handler.post(() -> fetchCallback.onEffectListResult(key, null, new EffectTask2(e)));
            }
        });
    }

    /**
     * Downloads an effect's package into the effect folder, through an EffectFetchTask: the listener
     * hears the start and, when it is a progress listener, the progress; the end goes to the listener
     * registered under the effect's id.
     */
    public void fetchEffect(Effect effect, EffectFetchListener listener) {
        // The key is not a fresh UUID but the effect's id (effectId, or else id). Fetches of the
        // same effect therefore share one key in the registry.
        String key = effect.getEffectId() != null ? effect.getEffectId() : effect.getId();
        configuration.listenerRegistry.putEffectFetchListener(key, listener);
        PackageEffectFetcher fetcher = packageFetcher();
        // With no usable downloader the failure (code 10005) is posted to the main thread, and
        // nothing is queued.
        if (fetcher == null) {
            handler.post(() -> fetchCallback.onEffectResult(key, effect, MSG_EFFECT_FAILED, new EffectTask2(10005)));
            return;
        }
        // The task gets the handler and a FetchRoute. The route, not the caller's listener,
        // decides where each state goes.
        executor.execute(new EffectFetchTask(config(), effect, fetcher, handler, new FetchRoute(key, listener)));
    }

    /** Takes an effect fetch's states to its listener, and its end through the fetch callback. */
    private final class FetchRoute implements IEffectDownloadProgressListener {
        private final String key;
        private final EffectFetchListener listener;

        FetchRoute(String key, EffectFetchListener listener) {
            this.key = key;
            this.listener = listener;
        }

        @Override
        public void onStart(Effect effect) {
            listener.onStart(effect);
        }

        @Override
        public void onProgress(Effect effect, int progress, long totalSize) {
            // Listeners that are not progress listeners never hear progress; for them the update
            // is dropped.
            if (listener instanceof IEffectDownloadProgressListener) {
                ((IEffectDownloadProgressListener) listener).onProgress(effect, progress, totalSize);
            }
        }

        @Override
        public void onSuccess(Effect effect) {
            // The effect is marked downloaded before the callback runs, so the listener already
            // sees the flag set.
            effect.setDownloaded(true);
            fetchCallback.onEffectResult(key, effect, MSG_EFFECT_DOWNLOADED, null);
        }

        @Override
        public void onFail(Effect effect, EffectTask2 task) {
            fetchCallback.onEffectResult(key, effect, MSG_EFFECT_FAILED, task);
        }
    }

    /** The user's favourite effects of the panel, their package paths filled. */
    @Override
    public void fetchFavoriteList(String panel, ModelListener listener) {
        // This is one of the requests that register nothing: the listener and a fresh key go
        // straight into the task.
        executor.execute(new FavoriteFetchTask(configuration, panel, handler, newKey(), listener));
    }

    /** The stickers the user used (and collected), as one list response. */
    public void fetchUsedStickerList(Map<String, String> params, IEffectListResponseListener listener) {
        UsedStickerTask task = new UsedStickerTask(configuration, params, handler, newKey());
        // The listener is set before the task is queued, so the task has it from its first run.
        task.setListener(listener);
        executor.execute(task);
    }

    public void fetchProviderEffect(String library, int cursor, int count, ExtraListener listener) {
        String key = newKey();
        configuration.listenerRegistry.putExtraListener(key, listener);
        // The listener is stored under the fresh key through putExtraListener, for the task's
        // result to find.
        executor.execute(new RecommendEffectsTask(configuration, key, library, cursor, count, handler));
    }

    /** The resources a face avatar is built from. */
    public void fetchResourceList(Map<String, String> extraParams, ResultListener listener) {
        String key = newKey();
        // The listener goes straight into registry.listeners, the same map the resource-list case
        // of dispatch removes it from.
        configuration.listenerRegistry.listeners.put(key, listener);
        executor.execute(new ResourceListTask(configuration, handler, key, extraParams));
    }

    /** The list versions saved locally, for a category and effect. */
    public void fetchUpdateTime(String category, String effectId, SortListener listener) {
        String key = newKey();
        // The sort listener is stored under the fresh key; the update-time case of dispatch
        // removes it when the result arrives.
        configuration.listenerRegistry.putSortListener(key, listener);
        executor.execute(new UpdateTimeTask(handler, configuration, key, category, effectId));
    }

    public void searchEffect(String panel, String keyword, int count, int cursor, Map<String, String> extraParams,
            SearchListener listener) {
        String key = newKey();
        // It is stored with putExtra; the search case of dispatch reads it back with getExtra and
        // then drops it with removeExtra.
        configuration.listenerRegistry.putExtra(key, listener);
        executor.execute(new SearchEffectsTask(configuration, panel, keyword, count, cursor, extraParams, handler, key));
    }

    public void fetchUsedStickers(Map<String, String> params, StickerListener listener) {
        String key = newKey();
        // The listener goes into stickerListeners, the same map the used-stickers case of dispatch
        // takes it from.
        configuration.listenerRegistry.stickerListeners.put(key, listener);
        executor.execute(new UsedStickersTask(configuration, params, handler, key));
    }

    /** The effects not yet downloaded among these. */
    public List<Effect> filterEffects(List<Effect> effects) {
        List<Effect> pending = new ArrayList<>();
        // A null list gives a new empty list rather than null.
        if (effects == null) {
            return pending;
        }
        for (Effect effect : effects) {
            // An effect counts as pending when it has no unzip path, or when that path is not an
            // existing directory; a plain file there also counts. For example, of three effects
            // where only one has its folder on disk, two are returned, in their original order.
            if (effect.getUnzipPath() == null || !new File(effect.getUnzipPath()).isDirectory()) {
                pending.add(effect);
            }
        }
        return pending;
    }

    /**
     * Downloads the effects one after another, then tells the listener (a ChannelListener, which
     * also hears start and finish, or an IFetchEffectListListener) the effects or the first failure.
     */
    public void downloadEffects(List<Effect> effects, Object listener) {
        if (listener instanceof ChannelListener) {
            // onStart is posted before the work is queued. The main thread runs posted Runnables
            // in order, so onStart always comes before the result.
            handler.post(((ChannelListener) listener)::onStart);
        }
        executor.execute(() -> {
            EffectTask2 error = null;
            // Downloads run one after another on the worker and stop at the first failure, so
            // later effects are never tried. An empty list succeeds at once.
            for (Effect effect : effects) {
                error = download(effect);
                if (error != null) {
                    break;
                }
            }
            // An effectively final copy is needed because the loop reassigns error and the lambda
            // below cannot capture it.
            EffectTask2 failure = error;
            handler.post(() -> {
                if (listener instanceof ChannelListener) {
                    ChannelListener channelListener = (ChannelListener) listener;
                    if (failure == null) {
                        channelListener.onSuccess(effects);
                    } else {
                        channelListener.onFail(failure);
                    }
                    // onFinish follows both onSuccess and onFail, so a ChannelListener always
                    // hears the end.
                    channelListener.onFinish();
                } else if (listener instanceof IFetchEffectListListener) {
                    if (failure == null) {
                        ((IFetchEffectListListener) listener).onSuccess(effects);
                    } else {
                        ((IFetchEffectListListener) listener).onFail(failure);
                    }
                }
            });
        });
    }

    /** Downloads one effect here; answers the failure, or null. */
    private EffectTask2 download(Effect effect) {
        PackageEffectFetcher fetcher = packageFetcher();
        if (fetcher == null) {
            // The same code (10005) that fetchEffect reports when no package fetcher can be built.
            return new EffectTask2(10005);
        }
        // A one-element array lets the anonymous listener record the error for this method to read
        // afterwards.
        EffectTask2[] error = {null};
        SyncTask<EffectResponse> task = fetcher.fetchEffect(new ItemHost(effect));
        task.setListener(new SyncTask.ResultListener<EffectResponse>() {
            @Override
            public void onSuccess(SyncTask<EffectResponse> t, EffectResponse result) {
                effect.setDownloaded(true);
            }

            @Override
            public void onError(SyncTask<EffectResponse> t, ExceptionResult e) {
                error[0] = new EffectTask2(e.getErrorCode(), e.getException());
            }
        });
        task.start();
        // This holds whatever onError recorded by the time start() returned; null means no error
        // was recorded.
        return error[0];
    }

    /** The package fetcher over the configuration's downloader, or null when it has none. */
    private PackageEffectFetcher packageFetcher() {
        Object downloader = config().getDownloader();
        Downloader2 download;
        // A Downloader2 is used as it is. An EffectDownloader is adapted through its get method.
        // Any other object, or null, gives no fetcher.
        if (downloader instanceof Downloader2) {
            download = (Downloader2) downloader;
        } else if (downloader instanceof EffectDownloader) {
            download = ((EffectDownloader) downloader)::get;
        } else {
            return null;
        }
        // Packages go into the effect folder's absolute path.
        return new PackageEffectFetcher(download, config().getEffectDir().getAbsolutePath());
    }

    private void post(int what, String key, EffectChannelResponse response, EffectTask2 task) {
        // Channel results are posted as Runnables, so they reach channelCallback rather than
        // dispatch.
        handler.post(() -> channelCallback.onChannelResult(key, response, what, task));
    }

    /** Hands a task's result to the listener registered under its id, then drops that listener. */
    private boolean dispatch(Message message) {
        // Every Message sent to this handler must carry a BaseTaskResult as obj; anything else
        // fails this cast.
        BaseTaskResult result = (BaseTaskResult) message.obj;
        String key = result.getTaskId();
        EffectListenerRegistry registry = configuration.listenerRegistry;
        EffectTask2 error = result.getException();
        switch (message.what) {
            case MSG_PROVIDER_EFFECTS: {
                // When extraListeners is null there is no listener to call, and the message is
                // still counted as handled.
                ExtraListener listener = registry.extraListeners == null ? null : registry.extraListeners.remove(key);
                if (listener != null) {
                    if (error == null) {
                        listener.onSuccess(((FetchProviderEffectTaskResult) result).getData());
                    } else {
                        listener.onFailure(error);
                    }
                }
                // Returning true tells the Handler that the message is handled, so it is not
                // passed on to handleMessage.
                return true;
            }
            case MSG_RESOURCE_LIST: {
                // remove both fetches the listener and drops it, so the listener is called at most
                // once. A second result under the same key finds no listener.
                ResultListener listener = registry.listeners.remove(key);
                if (listener != null) {
                    if (error == null) {
                        listener.onSuccess(((ResourceListTaskResult) result).getData());
                    } else {
                        listener.onFailure(error);
                    }
                }
                return true;
            }
            case MSG_UPDATE_TIME: {
                SortListener listener = registry.sortListeners.remove(key);
                if (listener != null) {
                    if (error == null) {
                        listener.onSuccess((UpdateTimeTaskResult) result);
                    } else {
                        listener.onFailure(error);
                    }
                }
                return true;
            }
            case MSG_SEARCH: {
                // Only a SearchListener is called. Any other object stored under the key is
                // removed without being called.
                Object listener = registry.getExtra(key);
                registry.removeExtra(key);
                if (listener instanceof SearchListener) {
                    if (error == null) {
                        ((SearchListener) listener).onSuccess(((SearchEffectTaskResult) result).getData());
                    } else {
                        ((SearchListener) listener).onFailure(error);
                    }
                }
                return true;
            }
            case MSG_USED_STICKERS: {
                StickerListener listener = registry.stickerListeners.remove(key);
                if (listener != null) {
                    if (error == null) {
                        listener.onSuccess(((UsedStickerTaskResult) result).getData());
                    } else {
                        listener.onFailure(error);
                    }
                }
                return true;
            }
            default:
                // An unknown what returns false, which lets the Handler fall back to its own
                // handleMessage.
                return false;
        }
    }
}
