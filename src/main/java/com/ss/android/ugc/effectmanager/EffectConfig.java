/*
 * Gathers the settings an effect manager needs, such as asset access, cache directory, downloader,
 * API hosts, executor, app identity strings, environment and load policy, into one immutable
 * object. Callers fill a mutable Builder through chained setters, then call build(), which passes
 * the Builder to the private constructor. The constructor copies each field, passes the required
 * ones through PathUtils.checkNotNull, and gives a default to environment and load policy when
 * they are unset. Several methods first offer their call to Robust's PatchProxy and return its
 * result when it reports isSupported.
 */
package com.ss.android.ugc.effectmanager;

import android.content.Context;
import android.content.res.AssetManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.download.Callback2;
import com.ss.android.ugc.effectmanager.common.download.Downloader2;
import com.ss.android.ugc.effectmanager.common.download.EffectDownloadCallback;
import com.ss.android.ugc.effectmanager.common.scheduler.Scheduler;
import com.ss.android.ugc.effectmanager.common.utils.PathUtils;
import com.ss.android.ugc.effectmanager.link.model.host.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

//////////////////////////////////////////////////////////////////////

/**
 * 环境配置
 */
public final class EffectConfig {
    public enum Environment2 {
        /**
         * 测试环境
         */
        TEST,
        /**
         * 正式环境
         */
        ONLINE;
        /**
         * Static hook that Robust's PatchProxy reads; nothing else in the file assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 文件资源读取对象
     */
    public final AssetManager assetManager;
    /**
     * 特效缓存文件目录地址
     */
    public final String cacheDir;
    /**
     * 文件下载处理
     */
    public final Downloader2 downloader;
    /**
     * API接口url 地址列表
     */
    public final List<Host> hosts;
    /**
     * Required: build() passes it through PathUtils.checkNotNull, the same as the executor below.
     */
    public final EffectDownloadCallback listener;
    public final Executor executor;
    /**
     * Optional: callback, pattern and modelSupport are copied without a null check, so they may be
     * null.
     */
    public final DownloadableModelSupport.Config modelSupport;
    public final Callback2 callback;
    /**
     * Null unless Builder.setPattern was called, because the regex is compiled only there.
     */
    public final Pattern pattern;
    public final String region;
    public final String channel;
    public final String accessKey;
    public final String appVersion;
    /**
     * After construction this is never null: an unset Builder value becomes ONLINE.
     */
    public final Environment2 environment;
    /**
     * Never null after construction, for the same reason as environment.
     */
    public final LoadPolicy loadPolicy;

    /**
     * Copied without a null check, so it is null when setDownloadStrategy was not called.
     */
    public final EffectConfiguration downloadStrategy;
    public final Scheduler scheduler;
    public final Context context;

    /**
     * Each setter stores its argument and returns this so calls can chain. Nothing is checked
     * until build(), so a missing required value shows up only there.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        AssetManager assetManager;
        String cacheDir;
        Downloader2 downloader;
        /**
         * Starts as an empty list, so addHosts can append and a build() with no hosts gives an
         * empty, not null, list.
         */
        List<Host> hosts = new ArrayList<>();
        EffectDownloadCallback listener;
        Executor executor;
        String region;
        String channel;
        String accessKey;
        String appVersion;
        Callback2 callback;
        Pattern pattern;
        DownloadableModelSupport.Config modelSupport;
        Environment2 environment;
        LoadPolicy loadPolicy;
        EffectConfiguration downloadStrategy;
        Scheduler scheduler;
        Context context;

        /**
         * @param regex 正则表达式.
         * @return 返回Builder设置Pattern.
         */
        public final Builder setPattern(String regex) {
            // The arguments, this and changeQuickRedirect go to PatchProxy. If the result reports
            // isSupported, its value is returned and the normal body is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{regex}, this, changeQuickRedirect, false, 203481);
            if (proxy.isSupported) {
                return (Builder)proxy.result;
            }
            // The regex is compiled at once, so a bad expression throws PatternSyntaxException
            // here, not at build(); a null regex throws NullPointerException.
            this.pattern = Pattern.compile(regex);
            return this;
        }

        /**
         * @param buildAppversion 设置app版本号
         * @return 返回Builder 设置Appversion
         */
        public final Builder setAppVersion(String buildAppversion) {
            this.appVersion = buildAppversion;
            return this;
        }

        /**
         * @param callback 设置Callback.
         * @return 返回Builder设置callback.
         */
        public final Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        /**
         * @param modelSupport 设置ModelSupport
         * @return 返回Builder设置ModelSupport
         */
        public final Builder setModelSupport(DownloadableModelSupport.Config modelSupport) {
            this.modelSupport = modelSupport;
            return this;
        }

        /**
         * @param executor 设置执行线程池.
         * @return 返回Builder设置线程池.
         */
        public final Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        /**
         * @param region 设置region区域.
         * @return 返回Builder设置region
         */
        public final Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * @param channel 设置渠道号.
         * @return 返回Builder设置渠道号.
         */
        public final Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * @param accessKey 设置accessKey.
         * @return 返回Builder设置accessKey.
         */
        public final Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        /**
         * @param assetManager 设置AssetManager.
         * @return 返回Builder设置AssetManager.
         */
        public final Builder setAssetManager(AssetManager assetManager) {
            this.assetManager = assetManager;
            return this;
        }

        /**
         * @param cacheDir 设置缓存目录.
         * @return 返回Builder设置cache目录.
         */
        public final Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        /**
         * @param downloader 设置下载器.
         * @return 返回Builder设置下载器.
         */
        public final Builder setDownloader(Downloader2 downloader) {
            this.downloader = downloader;
            return this;
        }

        /**
         * @param hosts 添加hosts.
         * @return 返回Builder设置hosts.
         */
        public final Builder addHosts(List<Host> hosts) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hosts}, this, changeQuickRedirect, false, 203480);
            if (proxy.isSupported) {
                return (Builder)proxy.result;
            }

            // Appends rather than replaces: calling addHosts([a]) then addHosts([b, a]) leaves [a,
            // b, a], keeping duplicates. A null list throws NullPointerException from addAll.
            this.hosts.addAll(hosts);
            return this;
        }

        /**
         * @param buildEnvironment 设置环境.
         * @return 返回Builder设置线上/线下环境.
         */
        public final Builder setEnvironment(Environment2 buildEnvironment) {
            this.environment = buildEnvironment;
            return this;
        }

        /**
         * @param buildLoadPolicy 设置加载策略.
         * @return 返回Builder设置加载策略.
         */
        public final Builder setLoadPolicy(LoadPolicy buildLoadPolicy) {
            this.loadPolicy = buildLoadPolicy;
            return this;
        }

        /**
         * @param downloadStrategy 设置下载策略配置.
         * @return 返回Builder设置下载策略.
         */
        public final Builder setDownloadStrategy(EffectConfiguration downloadStrategy) {
            this.downloadStrategy = downloadStrategy;
            return this;
        }

        /**
         * @return 返回EffectConfig配置对象.
         */
        public final EffectConfig build() {
            // The same PatchProxy check as in setPattern: a supported proxy result is returned in
            // place of a new EffectConfig.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 203483);
            if (proxy.isSupported) {
                return (EffectConfig)proxy.result;
            }
            // Each call builds a new config from the Builder's current values, so one Builder can
            // produce several configs.
            return new EffectConfig(this);
        }

        /**
         * Must be called before build(), since the constructor passes listener through
         * PathUtils.checkNotNull.
         */
        public final Builder setDownloadListener(EffectDownloadCallback listener) {
            this.listener = listener;
            return this;
        }
    }

    //////////////////////////////////////////////////////////////////////

    private EffectConfig(Builder builder) {
        // These nine required values (assetManager through region) each go through
        // PathUtils.checkNotNull before being stored in the final fields.
        assetManager = PathUtils.checkNotNull(builder.assetManager);
        cacheDir = PathUtils.checkNotNull(builder.cacheDir);
        downloader = PathUtils.checkNotNull(builder.downloader);
        // unmodifiableList returns a read-only view over the Builder's own list, not a copy. Hosts
        // added to the same Builder after build() still appear in this config's hosts.
        hosts = Collections.unmodifiableList(builder.hosts);
        listener = PathUtils.checkNotNull(builder.listener);
        executor = PathUtils.checkNotNull(builder.executor);
        accessKey = PathUtils.checkNotNull(builder.accessKey);
        channel = PathUtils.checkNotNull(builder.channel);
        appVersion = PathUtils.checkNotNull(builder.appVersion);
        region = PathUtils.checkNotNull(builder.region);
        // Unlike the values above, these three are stored as given, so a caller of the config must
        // handle null.
        callback = builder.callback;
        pattern = builder.pattern;
        modelSupport = builder.modelSupport;
        // When setEnvironment was never called, or was called with null, the config uses ONLINE.
        environment = builder.environment == null ? Environment2.ONLINE : builder.environment;
        // 设置默认加载策略
        loadPolicy = builder.loadPolicy == null ? LoadPolicy.ORIGIN : builder.loadPolicy;
        // scheduler, downloadStrategy and context are copied as-is, with no check and no default.
        this.scheduler = builder.scheduler;
        this.downloadStrategy=builder.downloadStrategy;
        this.context=builder.context;

    }

}
