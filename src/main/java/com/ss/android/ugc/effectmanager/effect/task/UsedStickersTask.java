/*
 * Fetches the effects a user has used from the /user/usedSticker endpoint, with the common
 * parameters plus caller-supplied ones, and delivers the parsed EffectListResponse or an error
 * through the handler as message 61. The request is built once and tried up to the configured
 * retry count. Cancellation is checked before each attempt and reports 10001; an invalid response
 * on the last attempt reports 10003. On success, the local paths of both the data and collection
 * lists are filled in under the effect directory before the response is sent.
 */
package com.ss.android.ugc.effectmanager.effect.task;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.NetRequest;
import com.ss.android.ugc.effectmanager.common.exception.EffectApiException;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.FileUtils2;
import com.ss.android.ugc.effectmanager.common.util.UrlUtils;
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse;
import com.ss.android.ugc.effectmanager.effect.task.result.UsedStickerTaskResult;

import java.io.InputStream;
import java.util.Map;

public final class UsedStickersTask extends BaseTask {

    public static ChangeQuickRedirect patchRedirect;
    private Map<String, String> usedParams;
    /**
     * Copied from the configuration and consumed by execute; a start value of 0 means no attempt
     * and no message.
     */
    private int retryCount;
    private EffectContext effectConfig;
    private EffectConfiguration effectManager;

    public UsedStickersTask(EffectContext effectConfig, Map<String, String> usedParams, Handler handler, String task) {
        super(handler, task);
        this.effectConfig = effectConfig;
        this.effectManager = effectConfig.effectConfiguration;
        this.retryCount = effectManager.retryCount;
        this.usedParams = usedParams;
    }


    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204537).isSupported) {
            return;
        }
        final NetRequest request = buildRequest();
        // Post-decrement leaves retryCount at the number of attempts remaining after this one, so
        // retryCount == 0 identifies the last attempt.
        while (retryCount-- != 0) {
            try {
                if (isCanceled){
                    sendMessage(61, new UsedStickerTaskResult(null, new EffectTask2(10001)));
                    break;
                }

                InputStream response = effectManager.netWorker.openStream(request);
                // A null parse result or a failed checkValue is treated alike: it is retried, or
                // reported as 10003 on the last attempt.
                EffectListResponse effectResponse = effectManager.netWorker.parse(request, response, effectManager.jsonConverter, EffectListResponse.class);
                if (effectResponse == null || !effectResponse.checkValue()) {
                    if (retryCount == 0) {
                        sendMessage(61, new UsedStickerTaskResult(null, new EffectTask2(10003)));
                        break;
                    } else {
                        continue;
                    }
                }

                // Both lists use the absolute effect-directory path, so filled paths do not depend
                // on the working directory.
                String path = effectManager.effectDir.getAbsolutePath();
                FileUtils2.fillEffectPath(path, effectResponse.getData());
                FileUtils2.fillEffectPath(path, effectResponse.getCollection());
                sendMessage(61, new UsedStickerTaskResult(effectResponse, null));
                break;
            } catch (Exception e) {
                // An EffectApiException stops at once; other exceptions are reported only on the
                // last attempt and are otherwise retried.
                if (retryCount == 0 || e instanceof EffectApiException) {
                    sendMessage(61, new UsedStickerTaskResult(null, new EffectTask2(e)));
                    break;
                }
            }
        }
    }

    private NetRequest buildRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204536);
        if (result.isSupported) return (NetRequest) result.result;

        final Map<String, String> params = CommonParamsHelper.buildCommonParams(effectManager);
        // The caller's parameters are merged only when present and non-empty, and a key they share
        // with the common parameters replaces the common value.
        if (usedParams != null && !usedParams.isEmpty()){
            params.putAll(usedParams);
        }

        String url = effectConfig.getApiHost() + effectManager.apiAdapter + "/user/usedSticker";
        url = UrlUtils.buildUrl(params, url);
        return new NetRequest("GET", url);
    }
}
