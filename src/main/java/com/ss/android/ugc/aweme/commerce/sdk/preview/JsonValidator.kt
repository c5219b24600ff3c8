package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.google.gson.JsonParser

/** Whether a string is a JSON object or array (what the SKU answers carry as text). */
object JsonValidator {
    @JvmStatic
    fun isValidJson(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return try {
            val element = JsonParser.parseString(text)
            element.isJsonObject || element.isJsonArray
        } catch (e: RuntimeException) {
            false
        }
    }
}
