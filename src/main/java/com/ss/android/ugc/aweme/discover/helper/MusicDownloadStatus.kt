/*
 * Holds one music download snapshot as a status code, a percent, an error code and an optional
 * video progress, and compares by value. equals, hashCode and toString each ask PatchProxy first
 * and return its result when it reports support; otherwise they use all four fields, so two
 * snapshots are equal exactly when their hash inputs match.
 */
package com.ss.android.ugc.aweme.discover.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MusicDownloadStatus
constructor (@JvmField val status: Int = 0, @JvmField val percent: Int = 0, @JvmField val errorMsg: Int = 0, @JvmField val toVideoProgress: VideoProgress? = null) {

    // A same-instance check comes first; otherwise every field, including the nullable
    // toVideoProgress through its own equals, must match.
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 84664)
        if (result.isSupported) {
            return result.result as Boolean
        } else return when {
            this === other -> true
            (other is MusicDownloadStatus) && status == other.status && percent == other.percent && errorMsg == other.errorMsg && toVideoProgress == other.toVideoProgress -> true
            else -> false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // The fields are folded in declaration order with a multiplier of 31, as in a generated data
    // class.
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 84663)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            var result = status.hashCode()
            result = 31 * result + percent.hashCode()
            result = 31 * result + errorMsg.hashCode()
            // A null toVideoProgress adds 0; for example status 1 with all other fields zero or
            // null gives 1, then 31, then 961, then 29791.
            result = 31 * result + (toVideoProgress?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 84665)
        if (result.isSupported) {
            return result.result as String
        } else {
            return "MusicDownloadStatus(status=$status, percent=$percent, errorMsg=$errorMsg, toVideoProgress=$toVideoProgress)"
        }
    }
}
