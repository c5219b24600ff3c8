/*
 * Names the list state property that the view model binds to its list middleware.
 */
package com.ss.android.ugc.aweme.poi.rate.viewmodel

val ListStateProperty = PoiSpuRateListState::listState
