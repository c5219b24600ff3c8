package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher;
import com.ss.android.ugc.effectmanager.effect.fetcher.PackageEffectFetcher;

/**
 * The one place that knows how the effect engine's algorithm models are configured. Fetching and
 * unzipping the models is the effect engine's work, which is not part of this project: this class
 * keeps the configuration (an EffectConfig) it was initialized with, once, for the app's lifetime,
 * answers an empty requirement list at once and fails any other model fetch through the listener,
 * and hands out a resource finder that finds no models.
 */
public class DownloadableModelSupport {
    private static volatile DownloadableModelSupport instance;

    private final Object config;
    private final DownloadableModelSupportResourceFinder resourceFinder = new DownloadableModelSupportResourceFinder();

    private DownloadableModelSupport(Object config) {
        this.config = config;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** The first call wins; later calls keep the first configuration. */
    public static synchronized void initialize(Object config) {
        if (instance == null) {
            instance = new DownloadableModelSupport(config);
        }
    }

    public static DownloadableModelSupport getInstance() {
        DownloadableModelSupport current = instance;
        if (current == null) {
            throw new IllegalStateException("DownloadableModelSupport.initialize() has not been called");
        }
        return current;
    }

    public Object getConfig() {
        return config;
    }

    /**
     * The fetcher of effect packages: with an EffectConfig, its downloader saves into its cache
     * folder; without one, packages cannot be fetched.
     */
    public EffectFetcher getEffectFetcher() {
        if (config instanceof EffectConfig) {
            EffectConfig effectConfig = (EffectConfig) config;
            return new PackageEffectFetcher(effectConfig.downloader, effectConfig.cacheDir);
        }
        throw new IllegalStateException("DownloadableModelSupport has no effect config");
    }

    public DownloadableModelSupportResourceFinder getResourceFinder() {
        return resourceFinder;
    }

    /** Fetches the models the requirements need; with no requirements there is nothing to fetch. */
    public void fetchResourcesNeededByRequirements(String[] requirements, FetchResourcesListener listener) {
        if (requirements == null || requirements.length == 0) {
            listener.onSuccess(new String[0]);
            return;
        }
        listener.onFailure(new IllegalStateException(
                "algorithm models are fetched by the effect engine, which this build does not include"));
    }

    /** Model-support settings that an EffectConfig carries. */
    public static class Config {
        private String modelDir;

        public String getModelDir() {
            return modelDir;
        }

        public void setModelDir(String modelDir) {
            this.modelDir = modelDir;
        }
    }
}
