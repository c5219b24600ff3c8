/*
 * Fetches an effect list over the network. buildRequest assembles a GET URL from common params,
 * extraParams and the optional effect ids. BaseNetworkTask sends the request. parseResponse turns
 * the body into an EffectListResponse. onSuccess processes the returned data into effectDir before
 * handing the response on to the base handling.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.model.BaseResponse
import com.ss.ugc.effectplatform.model.net.EffectListResponse
import com.ss.ugc.effectplatform.util.EffectRequestUtil
import com.ss.ugc.effectplatform.util.EffectUtils
import com.ss.ugc.effectplatform.util.NetworkUtils

internal class EffectListTask(
        private val config: EffectConfig,
        private val taskIds: List<String>?,
        taskFlag: String,
        private val extraParams: Map<String, String>?
) :
        BaseNetworkTask<Any?, BaseResponse>(config.networkClient.value, config.jsonConverter, config.listenerRegistry, taskFlag) {

    override fun parseResponse(jsonConverter: JsonConverter, responseString: String): BaseResponse {
        return jsonConverter.converter.convertJsonToObj(responseString, EffectListResponse::class.java)
    }

    override fun onSuccess(start: Long, firstByte: Long, end: Long, response: BaseResponse) {
        // The cast relies on parseResponse always building an EffectListResponse, and the
        // processing finishes before the base success handling runs.
        EffectUtils.processEffectList(config.effectDir, (response as EffectListResponse).data)
        super.onSuccess(start, firstByte, end, response)
    }

    override fun buildRequest(): NetworkRequest {
        val commonParams = EffectRequestUtil.buildCommonParams(config)
        // Extra params are added after the common ones, so a key present in both takes the extra
        // value.
        extraParams?.let { commonParams.putAll(it) }
        taskIds?.let {
            val idsJsonStr = config.jsonConverter?.converter?.convertObjToJson(it)
            // The JSON-encoded id list is added only when a converter is configured and returns a
            // string; otherwise the request is sent without ids.
            idsJsonStr?.let { ids ->
                commonParams.put(EffectConfig.effectIdsName, ids)
            }
        }
        return NetworkRequest(
                NetworkUtils.buildUrl(commonParams, "${config.hosts}${config.apiPath}/v3/effect/list"),
                HttpMethod.GET
        )
    }
}
