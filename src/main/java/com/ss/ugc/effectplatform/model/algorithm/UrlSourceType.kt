package com.ss.ugc.effectplatform.model.algorithm

enum class UrlSourceType {
    /**
     * fromValue matches by ordinal, so reordering these constants changes its results.
     */
    ORIGIN, ZIP;

    // Unknown ordinals fall back to ORIGIN.
    fun fromValue(i: Int): UrlSourceType {
        return values().find {
            it.ordinal == i
        } ?: ORIGIN
    }
}
