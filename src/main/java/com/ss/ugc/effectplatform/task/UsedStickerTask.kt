/*
 * Fetches the user's used stickers with a GET request and hands the parsed EffectListResponse to
 * the listener held in paramProcessor under the task id. buildRequest supplies the request and
 * parseResponse turns the body text into the response object. onSuccess then rewrites sticker URLs
 * in both data and collection using the path prefix, and only after that posts the result to the
 * listener and removes it.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.model.net.EffectListResponse
import com.ss.ugc.effectplatform.util.CommonParametersHelper
import com.ss.ugc.effectplatform.util.StickerUrlHelper
import com.ss.ugc.effectplatform.util.UrlUtils

class UsedStickerTask(private val effectConfig: EffectConfig,
                      private val extraParams: Map<String, String>?,
                      private val taskId3:String) : BaseNetworkTask<Any?, EffectListResponse>(effectConfig.networkClient.value, effectConfig.jsonConverter, effectConfig.paramProcessor, taskId3) {

    override fun parseResponse(jsonConverter: JsonConverter, responseString: String): EffectListResponse {
        return jsonConverter.converter.convertJsonToObj(responseString, EffectListResponse::class.java)
    }

    override fun onSuccess(startTime: Long, endTime: Long, contentLength: Long, result: EffectListResponse) {
        StickerUrlHelper.updateUsedUrl(effectConfig.pathPrefix, result.data)
        StickerUrlHelper.updateUsedUrl(effectConfig.pathPrefix, result.collection)
        postOnExecutor {
            effectConfig.paramProcessor.get(taskId3)?.onSuccess(result)
            effectConfig.paramProcessor.remove(taskId3)
        }
    }

    override fun getErrorCode(): Int = 10003

    override fun buildRequest(): NetworkRequest {
        val parameterWrapper = CommonParametersHelper.generateNewCommonParams(effectConfig)
        // Extra parameters, if non-null and non-empty, are added after the common ones.
        extraParams?.let {
            if (it.isNotEmpty()){
                parameterWrapper.putAll(it)
            }
        }
        // With hosts H and apiPath /v3 the endpoint is H/v3/user/usedSticker, with the parameters
        // added by UrlUtils.builderParameter.
        return NetworkRequest(UrlUtils.builderParameter(parameterWrapper, "${effectConfig.hosts}${effectConfig.apiPath}/user/usedSticker"), HttpMethod.GET)
    }
}
