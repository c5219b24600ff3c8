package com.ss.android.ugc.effectmanager;

/**
 * The one place that knows how the effect engine's algorithm models are configured. Fetching and
 * unzipping the models is the effect engine's work, which is not part of this project: this class
 * only keeps the configuration (an EffectConfig) it was initialized with, once, for the app's lifetime.
 */
public class DownloadableModelSupport {
    private static volatile DownloadableModelSupport instance;

    private final Object config;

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
