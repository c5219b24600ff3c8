package com.ss.android.ugc.aweme.sharer.ui

import com.ss.android.ugc.aweme.share.improve.action.ShareAction
import com.ss.android.ugc.aweme.share.improve.channel.ChannelShareAction
import com.ss.android.ugc.aweme.sharer.ShareChannel

/** The share panel's rows: the channels to share to, the actions (copy link …) and what is shared. */
class SharePanel private constructor(
    val title: String?,
    val channels: List<ChannelShareAction>,
    val items: List<ShareAction>,
    val sharePackage: SharePackage?
) {
    class SharePanelBuilder {
        private var title: String? = null
        private val channels = ArrayList<ChannelShareAction>()
        private val items = ArrayList<ShareAction>()
        private var sharePackage: SharePackage? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun addChannel(channel: ChannelShareAction) = apply { channels += channel }

        /** A channel that shares what the panel shares, as it is. */
        fun addChannel(channel: ShareChannel) = addChannel(ChannelShareAction.plain(channel))

        fun addShareItem(item: ShareAction) = apply { items += item }

        fun addSharePackage(sharePackage: SharePackage) = apply { this.sharePackage = sharePackage }

        fun build() = SharePanel(title, channels, items, sharePackage)
    }
}
