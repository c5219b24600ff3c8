package com.ss.android.ugc.aweme.dependence.beauty.data

/**
 * One composer node the beauty panel hands to the camera: the effect it comes from (id), the
 * unzipped package path, the node's tag and intensity, and the effect's extra.
 */
data class BeautyItem @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val path: String,
    @JvmField val tag: String? = null,
    @JvmField val value: Float = 0f,
    @JvmField val extra: String? = null
) {
    val effectId: String
        get() = id
}
