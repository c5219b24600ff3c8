/*
 * Runs one HTTP request and hands the parsed result to a listener. execute asks the subclass for
 * the request through buildRequest, fetches it through requestProcessor, turns the body into a
 * string and parses it with parseResponse. A response whose checkValue is true goes to onSuccess;
 * every other outcome goes to onError, with either the thrown exception or getErrorCode. Both
 * callbacks are posted through postOnExecutor to the listener registered under taskFlag, which is
 * then unregistered, so a task with a null taskFlag notifies nobody.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.bridge.network.EffectResourceProvider
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.callback.ListenerRegistry
import com.ss.ugc.effectplatform.encoding.convertToString
import com.ss.ugc.effectplatform.util.PathUtils
import com.ss.ugc.effectplatform.model.BaseResponse2
import com.ss.ugc.effectplatform.model.ExceptionResult
import platform.base.core.time.TimeUtils
import platform.base.logging.Logger2
import platform.base.crypto.UrlHashUtils

abstract class BaseNetworkTask<T, R : BaseResponse2<T>>(
    private val requestProcessor: EffectResourceProvider?,
    private val jsonConverter: JsonConverter?,
    private val callbackManager: ListenerRegistry,
    private val taskFlag: String?
) : BaseTask(taskFlag){
    open fun getErrorCode(): Int = 10002

    open fun onSuccess(
        startTime: Long,
        requestTime: Long,
        parseTime: Long,
        result: R
    ) {
        // When responseData is null, this returns before posting anything, so the listener is
        // neither called nor unregistered.
        val data = result.responseData ?: return
        taskFlag?.let{
            postOnExecutor {
                callbackManager.getListener<T>(it)?.apply {
                    onSuccess(data)
                }
                callbackManager.unregister(it)
            }
        }
    }

    /**
     * Subclasses override this to attach details to exceptionResult and then call super; the
     * listener's onFailure always receives null as its first argument here.
     */
    open fun onError(requestUrl: String?, urlHash: String?,   exceptionResult: ExceptionResult) {
        taskFlag?.let{
            postOnExecutor {
                callbackManager.getListener<T>(it)?.apply {
                    onFailure(null, exceptionResult)
                }
                callbackManager.unregister(it)
            }
        }
    }

    override fun execute() {
        val startTime = TimeUtils.nowMillis()
        var url :String ? = null
        var msg: String? = null
        var hash: String? = null
        // single attempt: errors are reported on the last try
        for (i in 0 downTo 0) {
            try {
                if (canceled) {
                    return
                }
                val request = buildRequest()
                url = request.url
                hash = UrlHashUtils.hash(url)
                // If requestProcessor is null, rawResponse is null and execution drops through to
                // the getErrorCode error below.
                val rawResponse = requestProcessor?.fetch(request)
                val requestTime = TimeUtils.nowMillis()
                if (rawResponse != null) {
                    val respJson = rawResponse.body.convertToString()
                    // An empty body or a missing jsonConverter also falls through to the
                    // getErrorCode error, but with no server message.
                    if (!PathUtils.isEmpty(respJson) && jsonConverter != null) {
                        val respEntity = parseResponse(jsonConverter, respJson)
                        val parseTime = TimeUtils.nowMillis()
                        if (respEntity?.checkValue() == true) {
                            onSuccess(
                                startTime,
                                requestTime,
                                parseTime,
                                respEntity
                            )
                            return
                        }
                        // Keeps the server's message from a parsed response that failed
                        // checkValue, so it can replace the default message of the error below.
                        msg = respEntity?.responseMessage
                    }
                }
            } catch (e1: Exception) {
                // The loop runs once with i equal to 0, so any exception is reported with its own
                // ExceptionResult and ends the task; url and hash are still null if buildRequest
                // threw.
                if (i == 0) {
                    onError(url,hash, ExceptionResult(e1))
                    Logger2.log("BaseNetworkTask", e1.message ?: "")
                    return
                }
            }
        }
        // Reached when there is no response, the body is empty, parsing gave null or checkValue
        // failed; for a parsed reply with message "busy", the listener gets getErrorCode with msg
        // "busy".
        onError(url,hash,
            ExceptionResult(getErrorCode()).also {
                if (msg != null) {
                    it.msg = msg
                }
            }
        )
    }

    abstract fun buildRequest(): NetworkRequest

    abstract fun parseResponse(jsonConverter: JsonConverter,responseString :String): R?

    final override fun release() {
        // Drops the listener for taskFlag on the executor, so a released task has nothing
        // registered for it.
        postOnExecutor {
            taskFlag?.let{ callbackManager.unregister(it) }
        }
    }
}
