/*
 * Immutable marquee entry holding avatar, nickname and message text, with value equality over all
 * three nullable fields. equals, hashCode and toString each return the Robust redirect's result
 * instead when it reports support.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.marquee

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * <p>
 * 跑马灯数据结构对象
 */
class MarqueeVO(val avatar: String?,
    val nickName: String?,
    val lampMessage: String?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 66667)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is MarqueeVO) {
            return false
        }
        // Two entries are equal only when all three fields match, where two nulls count as
        // matching.
        return this.avatar == other.avatar
            && this.nickName == other.nickName
            && this.lampMessage == other.lampMessage
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66666)
        if (result.isSupported) {
            return result.result as Int
        }
        // Hash is (a*31 + n)*31 + m, with each null field as 0, so equal entries hash alike; e.g.
        // all three null gives 0.
        var hash = if (avatar != null) avatar.hashCode() else 0
        hash = hash * 31 + if (nickName != null) nickName.hashCode() else 0
        hash = hash * 31 + if (lampMessage != null) lampMessage.hashCode() else 0
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66669)
        if (result.isSupported) {
            return result.result as String
        }
        // The printed prefix is AnchorV3MarqueeVO rather than the class's own name.
        return "AnchorV3MarqueeVO(avatar=$avatar, nickName=$nickName, lampMessage=$lampMessage)"
    }
}
