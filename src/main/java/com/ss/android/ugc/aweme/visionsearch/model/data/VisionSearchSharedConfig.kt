/*
 * Bundles the state that one vision search shares: a bitmap, rectangles, ids, play time and screen
 * size. As a plain class, it writes its own equals, hashCode and toString over all nine
 * constructor properties, and each consults PatchProxy first. Equality and hash cover the same
 * fields, which keeps equal configs hashing alike. Any property added to the constructor must join
 * both.
 */
package com.ss.android.ugc.aweme.visionsearch.model.data

import android.graphics.Bitmap
import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 视觉搜索共享的配置信息
 */
class VisionSearchSharedConfig(
    val bitmap: Bitmap?,
    val videoRect: Rect?,
    val awemeId: String,
    val playTime: Long,
    val sessionId: String,
    val screenHeight: Int,
    val screenWidth: Int,
    val aweme: String,
    val startRect: Rect?
) {
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 201766)
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        // Fields compare with ==, so Rect values match by coordinates while bitmap uses Bitmap's
        // own equals. The first mismatch returns false.
        if (other !is VisionSearchSharedConfig) return false

        if (bitmap != other.bitmap) return false
        if (videoRect != other.videoRect) return false
        if (awemeId != other.awemeId) return false
        if (playTime != other.playTime) return false
        if (sessionId != other.sessionId) return false
        if (screenHeight != other.screenHeight) return false
        if (screenWidth != other.screenWidth) return false
        if (aweme != other.aweme) return false
        if (startRect != other.startRect) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 201765)
        if (proxyResult.isSupported) return proxyResult.result as Int
        var result = bitmap?.hashCode() ?: 0
        result = 31 * result + (videoRect?.hashCode() ?: 0)
        result = 31 * result + awemeId.hashCode()
        // Long.hashCode folds the high and low 32 bits together. For example, playTime 5
        // contributes 5.
        result = 31 * result + playTime.hashCode()
        result = 31 * result + sessionId.hashCode()
        // Int fields are added directly, without calling hashCode.
        result = 31 * result + screenHeight
        result = 31 * result + screenWidth
        result = 31 * result + aweme.hashCode()
        result = 31 * result + (startRect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 201767)
        if (proxyResult.isSupported) return proxyResult.result as String
        return "VisionSearchSharedConfig(bitmap=$bitmap, videoRect=$videoRect, awemeId=$awemeId, playTime=$playTime, sessionId=$sessionId, screenHeight=$screenHeight, screenWidth=$screenWidth, aweme=$aweme, startRect=$startRect)"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
