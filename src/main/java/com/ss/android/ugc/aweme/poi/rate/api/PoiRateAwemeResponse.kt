/*
 * Gson-mapped BaseResponse holding one page of ratings, the average score and paging values; every
 * property has a default, so JSON keys that are absent keep those defaults.
 */
package com.ss.android.ugc.aweme.poi.rate.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * avgRateScore is text defaulting to "0.0"; itemHasMore defaults to 1 while hasMore defaults to 0.
 */
data class PoiRateAwemeResponse(@SerializedName("rate_list")var poiRateList:MutableList<PoiRateStruct> = mutableListOf(),
                                @SerializedName("avg_rate_score")var avgRateScore:String = "0.0",
                                @SerializedName("cursor")var cursor:Long = 0,
                                @SerializedName("has_more")var hasMore:Int = 0,
                                @SerializedName("none_aweme_rate_count")val noAwemeRateCount:Int = 0,
                                @SerializedName("item_has_more")val itemHasMore:Int = 1):BaseResponse()
