/*
 * Collects key-value pairs into one JSONObject through chained put calls; build hands back that
 * same object.
 */
package com.ss.android.ugc.aweme.app.event

import org.json.JSONObject

/** Builds the JSON details of a monitor event. */
class EventJsonBuilder private constructor() {
    private val json = JSONObject()

    fun put(key: String, value: Any?): EventJsonBuilder {
        // A null value is stored as JSONObject.NULL, so the key stays in the JSON instead of being
        // removed.
        json.put(key, value ?: JSONObject.NULL)
        return this
    }

    fun build(): JSONObject = json

    companion object {
        @JvmStatic
        fun newBuilder(): EventJsonBuilder = EventJsonBuilder()
    }
}
