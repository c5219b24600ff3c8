/*
 * Searches effects in one panel by keyword and pages through the results with offset and count.
 * buildRequest adds the panel, keyword, cursor and count to the shared parameters, merges in any
 * extraParams and sends a GET to the search path. On success, the URLs of all three effect lists
 * in the response are filled before the base class notifies the listener. Failures report 10014 in
 * place of the base default.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.util.RequestParamsHelper
import com.ss.ugc.effectplatform.util.EffectUrlHelper
import com.ss.ugc.effectplatform.util.UrlUtils
import com.ss.ugc.effectplatform.model.net.SearchEffectResponse

class SearchEffectTask(
    private val effectConfig: EffectConfig,
    private val panel: String,
    private val keyword: String,
    private val count: Int,
    private val offset: Int,
    private val extraParams:Map<String, String>?,
    taskFlag: String
) : BaseNetworkTask<Any, SearchEffectResponse>(
    effectConfig.networkClient.value,
    effectConfig.jsonConverter,
    effectConfig.paramProcessor,
    taskFlag
) {

    override fun getErrorCode() = 10014

    override fun onSuccess(
        startTime: Long,
        requestTime: Long,
        parseTime: Long,
        result: SearchEffectResponse
    ) {
        // These run before super.onSuccess, so the listener receives effects, collection and
        // bind_effects with their URLs already filled in for this panel and pathPrefix.
        EffectUrlHelper.fillUrls(effectConfig.pathPrefix, panel, result.effects)
        EffectUrlHelper.fillUrls(effectConfig.pathPrefix, panel, result.collection)
        EffectUrlHelper.fillUrls(effectConfig.pathPrefix, panel, result.bind_effects)
        super.onSuccess(startTime, requestTime, parseTime, result)
    }

    override fun parseResponse(jsonConverter: JsonConverter,responseString: String) =
        jsonConverter.parser.fromJson(responseString, SearchEffectResponse::class.java)

    override fun buildRequest() : NetworkRequest {
        val param = RequestParamsHelper.buildParams(effectConfig)

        param[EffectConfig.getPanelName()] = panel
        param[EffectConfig.KEYWORD] = keyword
        // Offset and count are sent as decimal strings; offset 40 with count 20 sends "40" and
        // "20".
        param[EffectConfig.getCursorName()] = offset.toString()
        param[EffectConfig.getCountName()] = count.toString()

        // extraParams are merged last, so an entry with the same key as panel, keyword, cursor or
        // count replaces that value.
        extraParams?.let { param.putAll(it) }

        // The URL is hosts, then apiPath, then "/search", with the parameter map passed to
        // UrlUtils.buildUrl.
        return NetworkRequest(
            UrlUtils.buildUrl(
                param,
                effectConfig.hosts + effectConfig.apiPath + "/search"
            ),
            HttpMethod.GET
        )
    }
}
