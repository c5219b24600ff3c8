package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import org.json.JSONException
import org.json.JSONObject

/** Reads the entrance info (JSON text with carrier_source, source_method …) a goods page was opened with. */
object EntranceInfoParser {

    /** The entrance info as a JSON object; null when it is empty or not a JSON object. */
    @JvmStatic
    fun parse(entranceInfo: String?): JSONObject? {
        if (entranceInfo.isNullOrEmpty()) {
            return null
        }
        return try {
            JSONObject(entranceInfo)
        } catch (e: JSONException) {
            null
        }
    }

    /** The same as parse, under the name the header uses. */
    @JvmStatic
    fun entrySchema(entranceInfo: String?): JSONObject? = parse(entranceInfo)
}

/** This text as a JSON object, or null when it is empty or not a JSON object. */
fun String?.convertToJsonObject(): JSONObject? = EntranceInfoParser.parse(this)
