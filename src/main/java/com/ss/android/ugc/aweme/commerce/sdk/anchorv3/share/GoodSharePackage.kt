package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.share

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.sharer.ui.SharePackage

/** What the goods detail page shares: the goods item ("good"), with its ids in the extras. */
class GoodSharePackage(builder: SharePackage.Builder) : SharePackage(builder) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
