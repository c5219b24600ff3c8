package com.ss.android.ugc.aweme.poi.rate.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.poi.rate.model.PoiSpuInfo
import com.ss.android.ugc.aweme.profile.model.User

/**
 * rateScore is a String here, but ratePoi sends rate_score as an Int, so callers convert.
 * createTime stays 0 when absent.
 */
data class PoiRateStruct(@SerializedName("rate_id_str")var rateId:String? = null,
                         @SerializedName("rate_score")var rateScore:String? = null,
                         @SerializedName("create_time")var createTime:Long = 0,
                         @SerializedName("user_info")var user:User? = null,
                         @SerializedName("aweme")var aweme:Aweme? = null,
                         @SerializedName("spu_info")var spuInfo: PoiSpuInfo?= null)
