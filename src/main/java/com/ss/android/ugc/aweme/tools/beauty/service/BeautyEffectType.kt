package com.ss.android.ugc.aweme.tools.beauty.service

/** What kind of effect a beauty panel's option puts on the camera: composer beauty nodes or a filter. */
enum class BeautyEffectType {
    BEAUTY,
    FILTER
}
