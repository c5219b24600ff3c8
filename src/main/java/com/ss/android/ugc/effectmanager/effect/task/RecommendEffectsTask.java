/*
 * Fetches a page of recommended stickers for a library from the effect API, retrying up to the
 * configured count, and reports the outcome through the task handler as message 18. execute builds
 * the GET request once through buildRequest, which also stores the final URL, the API host and the
 * resolved host IP in fields so that the cancel and invalid-response reports can carry them. On a
 * valid response each sticker gets a local .gif path under the effect directory, and the whole
 * model is written to the file store before the success message is sent.
 */
package com.ss.android.ugc.effectmanager.effect.task;

import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.cache.FileStore;
import com.ss.android.ugc.effectmanager.common.exception.EffectApiException;
import com.ss.android.ugc.effectmanager.common.network.EffectDownloadCallback;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.CategoryUtils;
import com.ss.android.ugc.effectmanager.common.util.UrlUtils;
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;
import com.ss.android.ugc.effectmanager.effect.model.net.ProviderEffectListResponse;
import com.ss.android.ugc.effectmanager.effect.task.result.FetchProviderEffectTaskResult;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * 推荐贴纸列表请求任务
 */
public final class RecommendEffectsTask extends BaseTask {
    public static ChangeQuickRedirect patchRedirect;

    private EffectConfiguration effectManager;

    private FileStore fileStore;

    private EffectDownloadCallback jsonConverter;

    /**
     * Set by buildRequest and, with apiHost and hostAddress, copied into the EffectTask2 of the
     * cancel and invalid-response reports; exception reports do not carry it.
     */
    private String requestUrl;

    /**
     * Resolved IP of the request host; stays null when URL parsing or the lookup fails.
     */
    private String hostAddress;

    private String apiHost;

    private EffectContext effectConfig;
    private String library;
    private int cursor;
    private int count;
    /**
     * Copied from the configuration and consumed by execute, one decrement per attempt: 3 gives
     * three attempts, and 0 gives none and sends no message.
     */
    private int retryCount;

    public RecommendEffectsTask(EffectContext effectConfig, String panel, String library, int cursor, int count, Handler handler) {
        super(handler, panel);

        this.cursor = cursor;
        this.count = count;

        this.library = library;
        this.effectConfig = effectConfig;
        this.effectManager = effectConfig.effectConfiguration;
        this.fileStore = effectManager.fileStore;
        this.jsonConverter = effectManager.jsonConverter;
        this.retryCount = effectManager.retryCount;
    }

    @Override
    public final void execute() {
        // When the patch redirect reports the call as handled, the normal body is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204531).isSupported) {
            return;
        }
        NetRequest request = buildRequest();
        // Because of the post-decrement, retryCount inside the body already counts the attempts
        // left after this one, so 0 marks the last attempt; starting from 3, the body runs with 2,
        // 1 and 0.
        while (retryCount-- != 0) {
            try {
                // Cancellation is checked only before each attempt, so a result that arrives after
                // a cancel is still delivered as success.
                if (isCanceled) {
                    EffectTask2 effectTask2 = new EffectTask2(10001);
                    effectTask2.setRequestInfo(requestUrl, apiHost, hostAddress);
                    sendMessage(18, new FetchProviderEffectTaskResult(new ProviderEffectModel(), effectTask2));
                    break;
                }

                // A null response makes checkValue throw, so it goes to the catch block and counts
                // as a failed attempt.
                ProviderEffectListResponse response = effectManager.netWorker.execute(request, jsonConverter, ProviderEffectListResponse.class);

                if (!response.checkValue()) {
                    // 重试次数-1，如果仍是失败的话，则不再重试
                    if (retryCount == 0) {
                        EffectTask2 effectTask2 = new EffectTask2(10002);
                        effectTask2.setRequestInfo(requestUrl, apiHost, hostAddress);
                        sendMessage(18, new FetchProviderEffectTaskResult(new ProviderEffectModel(), effectTask2));
                        break;
                    } else {
                        continue;
                    }
                }

                // The paths are set before saveCache so that the cached JSON carries them; a
                // failed cache write does not stop the success message.
                ProviderEffectModel providerEffectModel = response.getData();
                addFileResourcePath(providerEffectModel);
                saveCache(providerEffectModel);

                sendMessage(18, new FetchProviderEffectTaskResult(providerEffectModel, null));
                break;
            } catch (Exception e) {
                // An EffectApiException ends the loop at once; other exceptions are dropped and
                // retried until the last attempt, whose exception is reported without request
                // info.
                if (retryCount == 0 || e instanceof EffectApiException) {
                    sendMessage(18, new FetchProviderEffectTaskResult(new ProviderEffectModel(), new EffectTask2(e)));
                    break;
                }
            }
        }
    }

    private NetRequest buildRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204533);
        if (result.isSupported) return (NetRequest) result.result;

        final Map<String, String> params = CommonParamsHelper.buildCommonParams(effectManager);

        // library is sent only when non-empty, while cursor and count are always sent as decimal
        // strings, so cursor 0 and count 20 become "0" and "20".
        if (!TextUtils.isEmpty(library)) {
            params.put("library", library);
        }
        params.put("cursor", String.valueOf(cursor));
        params.put("count", String.valueOf(count));

        // Assigns the apiHost field as a side effect, which is why execute calls buildRequest
        // before any report that uses request info.
        apiHost = effectConfig.getApiHost();
        String url = apiHost + effectManager.apiAdapter + "/stickers/recommend";
        requestUrl = UrlUtils.buildUrl(params, url);
        // Resolves the host name with a blocking lookup on the calling thread only to record its
        // IP; the request itself is made from the URL string.
        try {
            URL urlx = new URL(requestUrl);
            InetAddress address = InetAddress.getByName(urlx.getHost());
            hostAddress = address.getHostAddress();
        } catch (UnknownHostException | MalformedURLException e){
            // 解析失败时不记录 IP
        }
        return new NetRequest("GET", requestUrl);
    }

    private void addFileResourcePath(ProviderEffectModel effectModel) {
        if (!PatchProxy.proxy(new Object[]{effectModel}, this, patchRedirect, false, 204532).isSupported) {
            if (effectModel != null && effectModel.getStickerList() != null) {
                for (ProviderEffect effect : effectModel.getStickerList()) {
                    // Each path is effectDir + separator + id + ".gif", so id 42 under /x/effects
                    // gives /x/effects/42.gif; a null model or sticker list leaves everything
                    // unchanged.
                    effect.setPath(effectManager.effectDir + File.separator + effect.getId() + ".gif");
                }
            }
        }
    }

    private void saveCache(ProviderEffectModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 204530).isSupported) {
            return;
        }
        try {
            // The cache key combines the configuration's panel, not the panel passed to the
            // constructor, with library; any serialization or write exception is dropped.
            String category = CategoryUtils.buildKey(effectManager.panel, library);
            String json = jsonConverter.toJson(model);
            fileStore.save(category, json);
        } catch (Exception e) {
            // 写缓存失败时忽略
        }
    }
}
