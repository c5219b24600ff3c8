package com.ss.android.ugc.aweme.tools.beautycore.constant

/** What the camera answers for a node: it can be used with the others (0), or it excludes them (1). */
enum class ExclusiveFlag(val flag: Int) {
    NONE(0),
    EXCLUDE(1)
}
