package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONException
import org.json.JSONObject

/** Sends the ad events ("ad_maidian" v3) of goods pages opened from an ad, with their extra data. */
object AdEventUtils {

    /** extra (JSON text) with the pairs of other added; a key of other wins. */
    @JvmStatic
    fun mergeExtra(extra: String?, other: Map<String, Any?>): String {
        val json = parse(extra)
        for ((key, value) in other) {
            json.put(key, value)
        }
        return json.toString()
    }

    /** extra (JSON text) with the keys of other (JSON text) added; a key of other wins. */
    @JvmStatic
    fun mergeExtra(extra: String?, other: String?): String {
        val json = parse(extra)
        val add = parse(other)
        for (key in add.keys()) {
            json.put(key, add.get(key))
        }
        return json.toString()
    }

    /** Sends event for the ad creative of group, with extra (JSON text). */
    @JvmStatic
    fun trackAdMaidianAdv3(event: String, creativeId: String?, groupId: Long?, extra: String?) {
        val params = linkedMapOf<String, Any?>(
            "tag" to "ad_maidian",
            "label" to event,
            "value" to creativeId,
            "group_id" to groupId?.toString(),
            "ad_extra_data" to extra
        )
        EventLogger.onEvent("ad_maidian_v3", params)
    }

    private fun parse(text: String?): JSONObject =
        if (text.isNullOrEmpty()) JSONObject() else try {
            JSONObject(text)
        } catch (e: JSONException) {
            JSONObject()
        }
}
