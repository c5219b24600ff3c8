package com.ss.android.ugc.aweme.moments.settings

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect

/** The moments feature's saved choices (the Keva repo "moments"). */
class MomentsStorage {
    @JvmField
    val store: Keva = Keva.getRepo("moments")

    /** Whether the user has not agreed to photo recognition yet. */
    fun isFirstClickAgreement(): Boolean = store.getBoolean("first_click_agreement", true)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
