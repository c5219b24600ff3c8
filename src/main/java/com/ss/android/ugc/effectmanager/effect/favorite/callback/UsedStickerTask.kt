/*
 * Builds a GET request for the user's used stickers, then either fills storage paths into the
 * parsed list response or reports the failure, posting each outcome to the listener through
 * runOnHandler. The base task calls buildRequest first and later handleResponse or
 * handleException. Each override first asks PatchProxy whether a patch replaces it, and returns
 * early, or with the patched result, when one is supported.
 */
package com.ss.android.ugc.effectmanager.effect.favorite.callback

import android.os.Handler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.common.NetRequest
import com.ss.android.ugc.effectmanager.common.network.EffectTask
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.IEffectPlatformBaseListener
import com.ss.android.ugc.effectmanager.common.util.param.CommonParamsHelper
import com.ss.android.ugc.effectmanager.common.util.EffectPathUtils
import com.ss.android.ugc.effectmanager.common.util.UrlUtils
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse

/**
 * The network client and JSON converter passed to the base task come from the context's
 * configuration; handler and taskId go through unchanged.
 */
class UsedStickerTask(
    private val effectContext: EffectContext,
    private val extraParams: Map<String, String>?,
    handler: Handler?,
    taskId: String
) : EffectTask<EffectListResponse>(
    effectContext.effectConfiguration.networkClient,
    effectContext.effectConfiguration.jsonConverter,
    handler,
    taskId
) {
    private val configuration: EffectConfiguration = effectContext.effectConfiguration
    override fun buildRequest(): NetRequest {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            204442
        )
        if (proxy.isSupported) {
            return proxy.result as NetRequest
        }
        // Common parameters go in first, so any key that also appears in extraParams is
        // overwritten by the extra value; a null or empty extraParams leaves only the common set.
        val params: MutableMap<String, String?> =
            CommonParamsHelper.buildCommonParams(configuration)
        if (extraParams != null && !extraParams.isEmpty()) {
            params.putAll(extraParams)
        }
        // The pieces are joined with no separator, so urlPrefix and host must already carry any
        // slashes between them; the parameters are then appended as a query string.
        val url = StringBuilder()
            .append(effectContext.urlPrefix())
            .append(configuration.host)
            .append("/user/usedSticker")
            .toString()
        return NetRequest("GET", UrlUtils.appendQueryParams(
            params,
            url))
    }

    override fun handleResponse(response: EffectListResponse) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(response),
            this,
            patchRedirect,
            false,
            204443
        )
        if (proxy.isSupported) {
            return
        }
        // Both the data and collection lists get paths based on the effect directory's absolute
        // path before the callback is posted, so the listener sees the filled entries.
        val dir = configuration.effectDir.absolutePath
        EffectPathUtils.fillEffectPaths(dir, response.data)
        EffectPathUtils.fillEffectPaths(dir, response.collection)
        // The success callback runs through the handler. The listener is cast to the base listener
        // type, so any listener implementing it gets onSuccess, and a null listener is skipped.
        runOnHandler {
            val lambdaProxy = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                204441
            )
            if (lambdaProxy.isSupported) {
                return@runOnHandler
            }
            (listener as IEffectPlatformBaseListener<EffectListResponse?>?)?.onSuccess(
                response
            )
        }
    }

    override fun handleException(exceptionResult: ExceptionResult) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(exceptionResult),
            this,
            patchRedirect,
            false,
            204444
        )
        if (proxy.isSupported) {
            return
        }
        // Failures are delivered through the handler in the same way as successes.
        runOnHandler {
            val lambdaProxy = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                204440
            )
            if (lambdaProxy.isSupported) {
                return@runOnHandler
            }
            // Only list-response listeners receive the failure callback
            if (listener is IEffectListResponseListener) {
                (listener as IEffectListResponseListener).onFail(
                    exceptionResult
                )
            }
        }
    }

    /**
     * The timeout is read from the configuration on each call rather than stored in the task.
     */
    override fun getTimeout(): Int {
        return configuration.timeout
    }

    override fun getTaskType(): Int {
        return 10003
    }

    /**
     * This class is handed to the base task as the response type.
     */
    override fun getResponseClass() = EffectListResponse::class.java

    companion object {
        // Robust hot-patch redirect hook
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
