/*
 * Fetches one path of the effect server with a GET and parses the JSON answer into the response
 * class given at construction. The query holds the common parameters from RequestParamsHelper with
 * this task's own params laid over them. Before success is passed on to BaseNetworkTask, the
 * effects inside the matched response types get their zip path, unzip path and downloaded flag
 * from EffectUtils, so what is handed on already carries them.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.model.BaseResponse2
import com.ss.ugc.effectplatform.model.net.CategoryPageResponse
import com.ss.ugc.effectplatform.model.net.EffectChannelDataResponse
import com.ss.ugc.effectplatform.model.net.FetchFavoriteListResponse
import com.ss.ugc.effectplatform.model.net.FetchHotEffectResponse
import com.ss.ugc.effectplatform.model.net.PanelInfoResponse
import com.ss.ugc.effectplatform.util.EffectUtils
import com.ss.ugc.effectplatform.util.RequestParamsHelper
import com.ss.ugc.effectplatform.util.UrlUtils

/**
 * Asks one path of the effect server with the common parameters and these, and hands the parsed
 * answer's data to the listener of the flag; the effects it lists get their package paths first.
 */
class JsonTask<R : BaseResponse2<Any>>(
    private val config: EffectConfig,
    taskFlag: String,
    private val path: String,
    private val params: Map<String, String>,
    private val responseClass: Class<R>
) : BaseNetworkTask<Any, R>(config.networkClient.value, config.jsonConverter, config.paramProcessor, taskFlag) {

    override fun buildRequest(): NetworkRequest {
        val all = RequestParamsHelper.buildParams(config)
        // The task's params are put last, so a key that is also in the common set takes the task's
        // value.
        all.putAll(params)
        return NetworkRequest(UrlUtils.buildUrl(all, (config.hosts ?: "") + config.apiPath + path), HttpMethod.GET)
    }

    override fun parseResponse(jsonConverter: JsonConverter, responseString: String): R? =
        jsonConverter.convertJsonToObj(responseString, responseClass)

    override fun onSuccess(startTime: Long, requestTime: Long, parseTime: Long, result: R) {
        val dir = config.effectDir
        when (result) {
            is EffectChannelDataResponse -> result.data?.let { channel ->
                EffectUtils.processEffectList(dir, channel.allCategoryEffects)
                // Each category's list is filled as well as the combined list. An effect that
                // appears in both gets the same paths twice.
                channel.categoryResponseList.forEach { EffectUtils.processEffectList(dir, it.totalEffects) }
            }
            is CategoryPageResponse -> EffectUtils.processEffectList(dir, result.data?.category_effects?.effects)
            is PanelInfoResponse -> EffectUtils.processEffectList(dir, result.data?.category_effects?.effects)
            is FetchFavoriteListResponse -> result.data?.forEach { EffectUtils.processEffectList(dir, it.effects) }
            is FetchHotEffectResponse -> EffectUtils.processEffectList(dir, result.effects)
        }
        // The base success step runs last so that its result already has paths. Response types not
        // matched above pass through unchanged.
        super.onSuccess(startTime, requestTime, parseTime, result)
    }
}
