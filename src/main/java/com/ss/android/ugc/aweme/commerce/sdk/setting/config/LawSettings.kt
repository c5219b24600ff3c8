/*
 * Gson model for law settings, holding the law configs read from "law_v2".
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting.config

import com.google.gson.annotations.SerializedName

class LawSettings {

    companion object {

    }

    @SerializedName("law_v2")
    var lawV2: List<LawConfig>? = null
}
