package com.ss.android.ugc.effectmanager;

/** The model table a config load ends with. */
public class ConfigResult {
    private final TrabeculaInfo config;

    public ConfigResult(TrabeculaInfo config) {
        this.config = config;
    }

    public TrabeculaInfo getConfig() {
        return config;
    }
}
