/*
 * Provides the panel share action for a promotion. It takes its enter-from value from the detail
 * request parameters and opens the same share-card preview that the channel actions use.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.share

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.share.improve.action.ShareAction
import com.ss.android.ugc.aweme.sharer.ui.SharePackage

class PromotionShareAction(private val good: Promotion, private val anchorV3param: DetailParams) : ShareAction(anchorV3param.getRequestParam().enterFrom) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun share(context: Context, sharePackage: SharePackage) {
        val proxy = PatchProxy.proxy(arrayOf(context, sharePackage), this, changeQuickRedirect, false, 66747)
        if (proxy.isSupported) {
            return
        }
        // Passing a null channel makes the helper report an empty share type with entry type 2 and
        // build the card without a channel key.
        PromotionShareHelper.showSharePreview(context, null, good, anchorV3param)
    }
}
