/*
 * Runs a keyword search for effects in a panel by sending panel, keyword, cursor and count plus
 * optional extra parameters to the /search endpoint, and delivers the outcome through the handler
 * as message 60. The request is built once and tried up to the configured retry count; each
 * attempt opens a stream and parses it into a SearchEffectResponse. On a valid response, the local
 * paths of the effects, collection and bind-effect lists are filled in under the effect directory
 * before the response is handed back. Cancellation yields error 10001 and an invalid response on
 * the last attempt yields 10014.
 */
package com.ss.android.ugc.effectmanager.effect.task;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.exception.EffectApiException;
import com.ss.android.ugc.effectmanager.common.network.EffectDownloadCallback;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.FileUtils2;
import com.ss.android.ugc.effectmanager.common.util.UrlUtils;
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse;
import com.ss.android.ugc.effectmanager.effect.task.result.SearchEffectTaskResult;

import java.io.InputStream;
import java.util.Map;

public final class SearchEffectsTask extends BaseTask {

    public static ChangeQuickRedirect patchRedirect;

    private EffectConfiguration effectManager;
    private EffectContext effectConfig;
    private String keyword;
    /**
     * The panel used for the query and for the effect paths; the base class receives the separate
     * task argument instead.
     */
    private String panel;
    private int retryCount;
    private int cursor;
    private int count;
    private EffectDownloadCallback jsonConverter;
    private Map<String, String> extraParams;

    public SearchEffectsTask(EffectContext effectConfig, String panel, String keyword, int count, int cursor, Map<String, String> extraParams, Handler handler, String task) {
        super(handler, task);
        this.keyword = keyword;
        this.count = count;
        this.cursor = cursor;
        this.panel = panel;
        this.extraParams = extraParams;
        this.effectManager = effectConfig.effectConfiguration;
        this.effectConfig = effectConfig;
        // Consumed by execute: the body runs once per unit of this count, and it is 0 on the last
        // attempt.
        this.retryCount = effectConfig.effectConfiguration.retryCount;
        this.jsonConverter = effectManager.jsonConverter;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204540).isSupported) {
            return;
        }
        final NetRequest request = buildRequest(keyword, count, cursor);

        while (retryCount-- != 0) {
            try {
                if (isCanceled) {
                    sendMessage(60, new SearchEffectTaskResult(null, new EffectTask2(10001)));
                    break;
                }

                InputStream inputStream = effectManager.netWorker.openStream(request);
                SearchEffectResponse response = effectManager.netWorker.parse(request, inputStream, jsonConverter, SearchEffectResponse.class);

                // No break is needed here, because after the last attempt retryCount is 0 and the
                // loop test fails; earlier invalid responses just fall through to the next try.
                if (response == null || !response.checkValid()) {
                    // 重试次数-1，如果仍是失败的话，则不再重试
                    if (retryCount == 0) {
                        sendMessage(60, new SearchEffectTaskResult(null, new EffectTask2(10014)));
                    }
                } else {
                    // All three lists get paths from the same directory and panel before the
                    // response is sent, so the receiver sees local paths already filled.
                    FileUtils2.fillEffectPath(effectManager.effectDir.getAbsolutePath(), panel, response.getEffects());
                    FileUtils2.fillEffectPath(effectManager.effectDir.getAbsolutePath(), panel, response.getCollection());
                    FileUtils2.fillEffectPath(effectManager.effectDir.getAbsolutePath(), panel, response.getBindEffects());
                    sendMessage(60, new SearchEffectTaskResult(response, null));
                    break;
                }
            } catch (Exception e) {
                // An EffectApiException ends retrying immediately; other exceptions are reported
                // only when they happen on the last attempt.
                if (retryCount == 0 || e instanceof EffectApiException) {
                    sendMessage(60, new SearchEffectTaskResult(null, new EffectTask2(e)));
                    break;
                }
            }
        }
    }

    private NetRequest buildRequest(String keyword, int count, int cursor) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyword, count, cursor}, this, patchRedirect, false, 204539);
        if (patchProxyResult.isSupported) return (NetRequest) patchProxyResult.result;

        final Map<String, String> params = CommonParamsHelper.buildCommonParams(effectManager);
        params.put("panel", panel);
        params.put("keyword", keyword);
        params.put("cursor", String.valueOf(cursor));
        params.put("count", String.valueOf(count));

        // Extra parameters go in last, so they can override panel, keyword, cursor or count set
        // above.
        if (extraParams != null) {
            params.putAll(extraParams);
        }

        String url = effectConfig.getApiHost() + effectManager.apiAdapter + "/search";
        url = UrlUtils.buildUrl(params, url);
        return new NetRequest("GET", url);
    }
}
