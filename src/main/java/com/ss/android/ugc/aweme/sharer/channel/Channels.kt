package com.ss.android.ugc.aweme.sharer.channel

import android.content.Context
import com.ss.android.ugc.aweme.sharer.ShareChannel

/** WeChat (through the system share sheet). */
class WeChatChannel : ShareChannel() {
    override fun key() = "weixin"
    override fun label() = "微信"
}

/** WeChat moments (through the system share sheet). */
class MomentsChannel : ShareChannel() {
    override fun key() = "weixin_moments"
    override fun label() = "朋友圈"
}

/** QQ (through the system share sheet). */
class QQChannel : ShareChannel() {
    override fun key() = "qq"
    override fun label() = "QQ"
}

/** QQ zone (through the system share sheet). */
class QZoneChannel : ShareChannel() {
    override fun key() = "qzone"
    override fun label() = "QQ空间"
}

/** Weibo (through the system share sheet), for the page of context. */
class WeiboChannel(private val context: Context) : ShareChannel() {
    override fun key() = "weibo"
    override fun label() = "微博"
}

/** Another app, named by the app key it is registered under (through the system share sheet). */
class ShareChannelWithKey(private val appKey: String) : ShareChannel() {
    override fun key() = appKey
    override fun label() = "更多"
}
