package com.ss.android.ugc.aweme.tools.beauty

/** A beauty category's settings from its extra: for which gender, AB group and regions it shows. */
class BeautyCategoryExtra(
    var gender: Int = BeautyGender.ALL.flag,
    var abGroup: String? = null,
    var regionD: Boolean = true,
    var regionT: Boolean = true,
    var regionM: Boolean = true,
    var default: Boolean = false,
    var exclusive: Boolean = false
)
