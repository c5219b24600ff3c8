package com.ss.android.ugc.aweme.commerce.sdk.util

import com.meituan.robust.ChangeQuickRedirect

/** The consult (customer service) link of a goods page: the entrance info goes with it (built by its caller). */
object ConsultUrlHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
