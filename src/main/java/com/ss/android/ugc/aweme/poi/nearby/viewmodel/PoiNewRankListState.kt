/*
 * Holds an immutable snapshot for a ranked place list: a banner, ranked entries, available rank
 * types, the city code and name, the current rank, and the status of an asynchronous operation
 * yielding a String.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.Uninitialized
import com.ss.android.ugc.aweme.poi.model.rank.PoiClassRankBannerStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankInfoV2Struct
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct

/**
 * All fields default to null and async to Uninitialized, so the no-argument constructor gives an
 * empty initial state; since every property is val, updates build a new instance, such as through
 * the generated copy.
 */
public data class PoiNewRankListState(
  public  val poiClassRankBannerStruct: PoiClassRankBannerStruct? = null,
  public  val rankPoiInfoStructList: List<PoiInfoStruct>? = null,
  public  val rankTypes: List<PoiRankTypeStruct>? = null,
  public  val cityCode: String? = null,
  public  val cityName: String? = null,
  public  val currentRank: PoiRankInfoV2Struct? = null,
  public  val async: Async<String> = Uninitialized
) : JediState
