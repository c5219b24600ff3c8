package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

/** The videos of the video tab already reported as shown (by id), while the tab lives. */
object AnchorVideoCache {
    @JvmField
    val items = HashSet<String>()
}
