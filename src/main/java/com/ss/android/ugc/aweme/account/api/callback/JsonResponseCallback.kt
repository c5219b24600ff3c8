package com.ss.android.ugc.aweme.account.api.callback

import com.google.common.util.concurrent.FutureCallback
import org.json.JSONObject

/**
 * Hears a JSON answer: onSuccess for {"message": "success"}, onError for any other answer, for text
 * that is not JSON and for a failed request ({"message": "error"} with the failure's description).
 */
abstract class JsonResponseCallback : FutureCallback<String> {
    abstract fun onSuccess(response: JSONObject)

    abstract fun onError(response: JSONObject)

    override fun onSuccess(result: String?) {
        val json = try {
            JSONObject(result ?: "")
        } catch (e: Exception) {
            JSONObject().put("message", "error")
        }
        if (json.optString("message") == "success") onSuccess(json) else onError(json)
    }

    override fun onFailure(t: Throwable) {
        onError(JSONObject().put("message", "error").put("data", JSONObject().put("description", t.message ?: "")))
    }
}
