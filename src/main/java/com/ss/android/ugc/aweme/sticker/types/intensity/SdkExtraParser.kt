package com.ss.android.ugc.aweme.sticker.types.intensity

import org.json.JSONObject

/** Reads an intensity sticker's settings from its SDK extra (a JSON object). */
object SdkExtraParser {
    /** Whether the sticker's makeup can be adjusted live on the camera ("can_use_online"); false for none or bad JSON. */
    fun canUseOnline(sdkExtra: String?): Boolean {
        if (sdkExtra.isNullOrEmpty()) return false
        return try {
            JSONObject(sdkExtra).optBoolean("can_use_online", false)
        } catch (e: Exception) {
            false
        }
    }
}
