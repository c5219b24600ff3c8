package com.ss.android.ugc.aweme.tools.beauty.service

/**
 * Which beauty categories a panel keeps: the AB group (-1 keeps every group), the region, and
 * whether the panel checks the categories at all.
 */
class BeautyFilterConfig(
    var abGroup: Int,
    var region: String,
    var enableFilter: Boolean
) {
    /** Whether old "ulike" tag values are converted to composer tag values. */
    var isULike2ComposerTagValueConvert: Boolean = true
}
