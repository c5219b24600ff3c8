/*
 * Searches stickers by keyword and provider through a GET to the stickers search path, paged by
 * offset and count. On success, each returned sticker is given a local path before the base class
 * passes the response on. On failure, the request URL, hosts and URL hash are attached to the
 * error first. It keeps the base error code, since getErrorCode is not overridden.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.util.RequestParamsHelper
import com.ss.ugc.effectplatform.util.UrlUtils
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.net.ProviderEffectListResponse
import platform.base.io.file.FileCacheUtils

class StickerListTask(
    private val effectConfig: EffectConfig,
    taskFlag: String,
    private val keyword: String?,
    private val providerId: String?,
    private val count: Int,
    private val offset: Int
) : BaseNetworkTask<Any, ProviderEffectListResponse>(
    effectConfig.networkClient.value,
    effectConfig.jsonConverter,
    effectConfig.paramProcessor,
    taskFlag
) {
    override fun onSuccess(
        startTime: Long,
        requestTime: Long,
        parseTime: Long,
        result: ProviderEffectListResponse
    ) {
        // A response without a sticker list still reaches super, so the listener gets a
        // callback.
        val stickerList = result.data?.sticker_list
        // Each path is pathPrefix, then the cache path segment, then the id and ".gif"; a sticker
        // with id "42" ends in "42.gif".
        stickerList?.forEach { effect ->
            effect.path = effectConfig.pathPrefix + FileCacheUtils.getPathSegment() + effect.id + ".gif"
        }
        super.onSuccess(startTime, requestTime, parseTime, result)
    }

    override fun onError(
        requestUrl: String?,
        urlHash: String?,
        exceptionResult: ExceptionResult
    ) {
        // This runs before super.onError, so the listener sees the request info; requestUrl and
        // urlHash are null when buildRequest threw.
        exceptionResult.setRequestInfo(
            requestUrl,
            effectConfig.hosts,
            urlHash
        )
        super.onError(requestUrl, urlHash, exceptionResult)
    }

    override fun parseResponse(jsonConverter: JsonConverter,responseString: String) =
        jsonConverter.parser.fromJson(responseString, ProviderEffectListResponse::class.java)

    override fun buildRequest(): NetworkRequest {
        val params = RequestParamsHelper.buildParams(effectConfig)
        // A null providerId or keyword leaves its parameter out of the query, so the server gets
        // no library or word filter.
        providerId?.let {
            params[EffectConfig.getLibraryName()] = providerId
        }
        keyword?.let {
            params[EffectConfig.WORD] = keyword
        }
        // Cursor and count are always sent, as decimal strings.
        params[EffectConfig.getCursorName()] = offset.toString()
        params[EffectConfig.getCountName()] = count.toString()

        return NetworkRequest(
            UrlUtils.buildUrl(
                params,
                effectConfig.hosts + effectConfig.apiPath + "/stickers/search"
            ),
            HttpMethod.GET
        )

    }

    companion object
}
