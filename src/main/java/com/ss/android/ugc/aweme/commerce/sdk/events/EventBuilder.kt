package com.ss.android.ugc.aweme.commerce.sdk.events

import com.ss.android.ugc.aweme.common.EventLogger

/**
 * Builds and sends one "ec_api_error" report of the shopping APIs: which path failed, how (the
 * error type: api_error, server_error, required_key_lost …), with which codes and which missing
 * key. The setters come in the several names the callers use and all return the builder.
 */
class EventBuilder {

    private val params = LinkedHashMap<String, String>()

    private fun put(key: String, value: Any?): EventBuilder {
        if (value != null) {
            params[key] = value.toString()
        }
        return this
    }

    fun path(path: String?): EventBuilder = put("api_path", path)

    fun setPath(path: String?): EventBuilder = path(path)

    fun setApiPath(path: String?): EventBuilder = path(path)

    fun setApiUrl(url: String?): EventBuilder = path(url)

    fun event(errorType: String?): EventBuilder = put("error_type", errorType)

    fun setErrorType(errorType: String?): EventBuilder = event(errorType)

    fun setReason(reason: String?): EventBuilder = event(reason)

    fun statusCode(code: Int?): EventBuilder = put("status_code", code)

    fun setStatusCode(code: Int?): EventBuilder = statusCode(code)

    fun setErrorCode(code: Int?): EventBuilder = statusCode(code)

    fun setHttpCode(code: Int?): EventBuilder = put("http_code", code)

    /** The response key that was missing. */
    fun key(key: String?): EventBuilder = put("lost_key", key)

    fun setLabel(key: String?): EventBuilder = key(key)

    fun setErrorMessage(message: String?): EventBuilder = put("error_msg", message)

    /** The part of the page the request was for. */
    fun setSection(section: String?): EventBuilder = put("section", section)

    /** The parameters as they are sent. */
    fun build(): Map<String, String> = LinkedHashMap(params)

    fun send() {
        EventLogger.onEvent(EVENT_NAME, build())
    }

    fun post() {
        send()
    }

    companion object {
        const val EVENT_NAME = "ec_api_error"
    }
}
