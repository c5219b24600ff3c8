/*
 * Holds an immutable snapshot for a ranked place list: plain and ranked entry lists, city and
 * backend options, a title, rank types, two banners of the same struct type, and an asynchronous
 * operation's status.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.Uninitialized
import com.ss.android.ugc.aweme.poi.model.rank.PoiBackendOption
import com.ss.android.ugc.aweme.poi.model.rank.PoiCityOption
import com.ss.android.ugc.aweme.poi.model.rank.PoiClassRankBannerStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiInfoStruct

/**
 * Equality spans all nine properties, so two states differ if any one field, async included,
 * differs; with every field defaulted, the no-argument constructor yields the empty initial state.
 */
public data class PoiRankListState(
  public  val poiInfoList: List<PoiInfoStruct>? = null,
  public  val poiClassRankBannerStruct: PoiClassRankBannerStruct? = null,
  public  val rankPoiInfoStructList: List<PoiInfoStruct>? = null,
  public  val poiCityOption: PoiCityOption? = null,
  public  val poiBackendOption: PoiBackendOption? = null,
  public  val poiRankTitle: PoiRankTitle? = null,
  public  val rankList: List<com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct>? = null,
  public  val festivalBanner: PoiClassRankBannerStruct? = null,
  public  val async: Async<String> = Uninitialized
) : JediState
