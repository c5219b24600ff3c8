/*
 * Gson-mapped rating reply carrying an optional PoiRateStruct and prompt text, both null unless
 * present.
 */
package com.ss.android.ugc.aweme.poi.rate.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

data class PoiRateResponse(@SerializedName("poi_rate")var rateStruct : PoiRateStruct? = null,
                           @SerializedName("poi_rate_prompt")var ratePrompt : String?= null): BaseResponse()
