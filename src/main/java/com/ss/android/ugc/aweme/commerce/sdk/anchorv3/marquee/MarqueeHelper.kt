/*
 * Holds only the Robust redirect field and has no other members.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.marquee

import com.meituan.robust.ChangeQuickRedirect

object MarqueeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
