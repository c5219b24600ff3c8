/*
 * Adapts a single share channel so that choosing it opens the promotion share-card preview instead
 * of sharing the supplied content directly. The promotion and detail parameters captured at
 * construction are handed to PromotionShareHelper together with the channel.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.share

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.share.improve.channel.ChannelShareAction
import com.ss.android.ugc.aweme.sharer.ShareChannel
import com.ss.android.ugc.aweme.sharer.ShareContent

class ChannelPromotionShare(channel: ShareChannel, private val good: Promotion, private val anchorV3param: DetailParams) : ChannelShareAction(channel) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun shareToChannel(content: ShareContent, context: Context) {
        val proxy = PatchProxy.proxy(arrayOf(content, context), this, changeQuickRedirect, false, 66748)
        if (proxy.isSupported) {
            return
        }

        // The content argument is ignored. The channel is passed on so the helper can report its
        // key, mapping save_local to normal.
        PromotionShareHelper.showSharePreview(context, channel, good, anchorV3param)
    }
}
