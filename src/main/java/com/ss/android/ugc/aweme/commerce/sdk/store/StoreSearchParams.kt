/*
 * Serializable bundle of parameters for a store page: where and how it was entered, the user, and
 * timing values. Four setters go through Robust so that a patch can intercept them. The other
 * fields are plain, and pageName is fixed at "store_page".
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser

import java.io.Serializable

class StoreSearchParams : Serializable {
    var awemeId = ""
        set(value) {
            // If a patch handles the assignment, this setter returns early and the field keeps its
            // previous value. The same holds for the other three proxied setters.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 69965).isSupported) return
            field = value
        }
    var enterFrom = "INVALID_ENTER_FROM"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 69966).isSupported) return
            field = value
        }
    val pageName = "store_page"
    var enterMethod = "click_comment"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 69963).isSupported) return
            field = value
        }
    var userInfo: CommerceUser = CommerceUser()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 69964).isSupported) return
            field = value
        }
    var carrierType: String? = null
    var backUrl: String? = null
    var apiDuration: Long = 0L
    var clickTime: Long = 0L

    companion object {
        // Robust hotfix hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
