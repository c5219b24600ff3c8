/*
 * Gson-mapped single rating: its id, score, creation time, author, and an optional linked Aweme
 * and PoiSpuInfo.
 */
package com.ss.android.ugc.aweme.poi.rate.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.poi.rate.model.PoiSpuInfo
import com.ss.android.ugc.aweme.profile.model.User

/**
 * rateScore is text defaulting to "0", and user defaults to a new User() rather than null when
 * user_info is absent.
 */
data class PoiRateStruct(@SerializedName("rate_id_str")var rateId:String = "",
                         @SerializedName("rate_score")var rateScore:String = "0",
                         @SerializedName("create_time")var createTime:Long = 0,
                         @SerializedName("user_info")var user:User = User(),
                         @SerializedName("aweme")var aweme:Aweme? = null,
                         @SerializedName("spu_info")var spuInfo: PoiSpuInfo?= null)
