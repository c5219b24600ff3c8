package com.ss.android.ugc.aweme.share.improve.channel

import android.content.Context
import com.ss.android.ugc.aweme.sharer.ShareChannel
import com.ss.android.ugc.aweme.sharer.ShareContent

/** A channel of the share panel and what sharing to it does. */
abstract class ChannelShareAction(val channel: ShareChannel) {

    abstract fun shareToChannel(content: ShareContent, context: Context)

    companion object {
        /** Shares the content to channel as it is. */
        @JvmStatic
        fun plain(channel: ShareChannel): ChannelShareAction = object : ChannelShareAction(channel) {
            override fun shareToChannel(content: ShareContent, context: Context) {
                channel.share(content, context)
            }
        }
    }
}
