package com.ss.android.ugc.aweme.commerce.service.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether the shopping pages' web links open in the hybrid (Bullet) container or the in-app browser. */
@ABKey(a = "commerce_hybrid_use_bullet")
object CommerceBulletExperiment {
    @Group(a = true)
    const val BROWSER = 0

    @Group
    const val BULLET = 1
}
