package com.bytedance.android.livesdk.livecommerce.utils

import com.bytedance.android.livesdkapi.commerce.model.FeatureInfo

/** Rules about the commerce features of a live room. */
object FeatureUtils {
    /** A feature that brings no animation of its own (or no description at all) is drawn by a still icon. */
    @JvmStatic
    fun isStaticIconFeature(info: FeatureInfo?): Boolean = info?.animationUrl.isNullOrEmpty()
}
