package com.ss.android.ugc.effectmanager;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * How the effect manager talks to the effect platform: who the app is (channel, versions, access key,
 * device), where effects are kept on disk, the platform's hosts, how often a request is retried.
 * The network, cache and downloader parts belong to the effect engine, which is not part of this
 * project; they are kept here as the objects the caller set, for the engine side to read.
 */
public class EffectConfiguration {
    private String channel;
    private String effectSdkVersion;
    private String appVersion;
    private String sdkVersion;
    private String accessKey;
    private String platform;
    private String deviceType;
    private String deviceId;
    private String region;
    public String panel;
    public File effectDir;
    private Context context;
    public int retryCount;
    /** The path of the effect API under the host. */
    public String apiAdapter = "/effect/api";
    /** Texts the effect manager keeps (list versions, cached lists), in the effect folder. */
    public com.ss.android.ugc.effectmanager.common.cache.FileStore fileStore;
    public com.ss.android.ugc.effectmanager.common.network.EffectDownloadCallback jsonConverter =
            new com.ss.android.ugc.effectmanager.common.network.GsonEffectConverter();
    /** Runs requests through the downloader (an EffectDownloader). */
    public com.ss.android.ugc.effectmanager.common.network.EffectNetWorker netWorker;
    private int timeout;
    /** Hears each effect fetch's start and end, when set. */
    public com.ss.android.ugc.effectmanager.effect.listener.EffectEventListener eventListener;
    private List<Object> hosts = new ArrayList<>();
    private Object callback;
    private Object downloader;
    private Object effectFetcher;
    private Object cacheDependency;
    private Object cache;

    public String getChannel() {
        return channel;
    }

    public String getEffectSdkVersion() {
        return effectSdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegion() {
        return region;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public File getEffectDir() {
        return effectDir;
    }

    public Context getContext() {
        return context;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

    /** The platform's hosts; the first one is used. */
    public List<Object> getHosts() {
        return hosts;
    }

    /** The effect API's path on the server whose address is the context's url prefix. */
    public String getHost() {
        return apiAdapter;
    }

    public Object getCallback() {
        return callback;
    }

    public Object getDownloader() {
        return downloader;
    }

    public Object getEffectFetcher() {
        return effectFetcher;
    }

    public Object getCacheDependency() {
        return cacheDependency;
    }

    public void setCacheDependency(Object cacheDependency) {
        this.cacheDependency = cacheDependency;
    }

    public Object getCache() {
        return cache;
    }

    public void setCache(Object cache) {
        this.cache = cache;
    }

    /** Collects the settings; every setter returns the builder. */
    /** The client that fetches effect packages: the net worker's, or null when there is none. */
    public com.ss.android.ugc.effectmanager.common.network.NetworkClient getNetworkClient() {
        com.ss.android.ugc.effectmanager.common.network.EffectNetWorker worker = netWorker;
        return worker == null ? null : worker::openStream;
    }

    public static class EffectConfigurationBuilder {
        private final EffectConfiguration configuration = new EffectConfiguration();

        public EffectConfigurationBuilder setChannel(String channel) {
            configuration.channel = channel;
            return this;
        }

        public EffectConfigurationBuilder setEffectSdkVersion(String effectSdkVersion) {
            configuration.effectSdkVersion = effectSdkVersion;
            return this;
        }

        public EffectConfigurationBuilder setAppVersion(String appVersion) {
            configuration.appVersion = appVersion;
            return this;
        }

        public EffectConfigurationBuilder setSdkVersion(String sdkVersion) {
            configuration.sdkVersion = sdkVersion;
            return this;
        }

        public EffectConfigurationBuilder setAccessKey(String accessKey) {
            configuration.accessKey = accessKey;
            return this;
        }

        public EffectConfigurationBuilder setPlatform(String platform) {
            configuration.platform = platform;
            return this;
        }

        public EffectConfigurationBuilder setDeviceType(String deviceType) {
            configuration.deviceType = deviceType;
            return this;
        }

        public EffectConfigurationBuilder setDeviceId(String deviceId) {
            configuration.deviceId = deviceId;
            return this;
        }

        public EffectConfigurationBuilder setRegion(String region) {
            configuration.region = region;
            return this;
        }

        public EffectConfigurationBuilder setEffectDir(File effectDir) {
            configuration.effectDir = effectDir;
            return this;
        }

        public EffectConfigurationBuilder setContext(Context context) {
            configuration.context = context;
            return this;
        }

        public EffectConfigurationBuilder setRetryCount(int retryCount) {
            configuration.retryCount = retryCount;
            return this;
        }

        public EffectConfigurationBuilder setTimeout(long timeout) {
            configuration.timeout = (int) timeout;
            return this;
        }

        public EffectConfigurationBuilder setHosts(List<?> hosts) {
            configuration.hosts = new ArrayList<>(hosts);
            return this;
        }

        public EffectConfigurationBuilder setCallback(Object callback) {
            configuration.callback = callback;
            return this;
        }

        public EffectConfigurationBuilder setDownloader(Object downloader) {
            configuration.downloader = downloader;
            return this;
        }

        public EffectConfigurationBuilder setEffectFetcher(Object effectFetcher) {
            configuration.effectFetcher = effectFetcher;
            return this;
        }

        public EffectConfiguration build() {
            if (configuration.effectDir != null) {
                configuration.effectDir.mkdirs();
                configuration.fileStore = new com.ss.android.ugc.effectmanager.common.cache.SimpleFileCache(
                        configuration.effectDir.getAbsolutePath());
            }
            if (configuration.downloader instanceof com.ss.android.ugc.effectmanager.common.network.EffectDownloader) {
                com.ss.android.ugc.effectmanager.common.network.EffectDownloader downloader =
                        (com.ss.android.ugc.effectmanager.common.network.EffectDownloader) configuration.downloader;
                configuration.netWorker = new com.ss.android.ugc.effectmanager.common.network.EffectNetWorker(
                        request -> downloader.get(request.getUrl()));
            }
            return configuration;
        }
    }
}
