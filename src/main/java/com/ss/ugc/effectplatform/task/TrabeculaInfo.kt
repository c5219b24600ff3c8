/*
 * Fetches the server's model table with a GET to /model/table, carrying the common parameters plus
 * model_dir when the settings give one. It parses the body into a ServerTable and hands it to
 * callback. load runs on the caller's thread and returns nothing, so the callback must be set
 * before calling it.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.algorithm.AlgorithmSettings
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.encoding.convertToString
import com.ss.ugc.effectplatform.model.ServerTable
import com.ss.ugc.effectplatform.util.RequestParamsHelper
import com.ss.ugc.effectplatform.util.UrlUtils

/** Loads the server's table of algorithm models and hands it to its callback. */
class TrabeculaInfo(private val config: EffectConfig, private val settings: AlgorithmSettings) {

    interface Callback {
        fun onResult(result: ServerTable)
    }

    var callback: Callback? = null

    /** Asks the server on this thread; a failed load leaves the callback unheard. */
    fun load() {
        // With no network client or no converter, load returns without a request or a log line.
        val provider = config.networkClient.value ?: return
        val converter = config.jsonConverter ?: return
        try {
            val params = RequestParamsHelper.buildParams(config)
            settings.modelDir?.let { params["model_dir"] = it }
            val url = UrlUtils.buildUrl(params, (config.hosts ?: "") + config.apiPath + "/model/table")
            val response = provider.fetch(NetworkRequest(url, HttpMethod.GET))
            // A status outside 2xx closes the body and ends without calling the callback.
            if (response.statusCode !in 200..299) {
                response.body.close()
                return
            }
            val table = converter.convertJsonToObj(response.body.convertToString(), ServerTable::class.java)
            callback?.onResult(table)
        } catch (e: Exception) {
            // Any exception is logged and swallowed, including one thrown by the callback itself.
            platform.base.logging.Logger2.log("TrabeculaInfo", "model table not loaded: $e")
        }
    }
}
