/*
 * Holds mutable rating settings: version 2, type 0, optional rating.
 */
package com.ss.android.ugc.aweme.poi.rate.api

class PoiRateConfig {
    companion object
    var rateVersion = 2
    var rateType = 0
    var rateStruct : PoiRateStruct ?= null
}
