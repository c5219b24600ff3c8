/*
 * Static entry points for face-liveness verification. commonCallbackStatic wraps a
 * CommonCallbackSubscriber in a Single so the result checks run lazily on subscription, and
 * verifyFaceLiveResultStatic asks AccountRequestHelper to verify the liveness result with a
 * FaceLiveVerifySubscriber. Each checks its own PatchProxy entry first and returns the patch's
 * value when supported.
 */
package com.ss.android.ugc.aweme.services

import android.content.Context
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.FaceLiveResult
import com.ss.android.ugc.aweme.VerifyResponse
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.flow.verify.FaceLiveVerifySubscriber
import io.reactivex.Maybe
import io.reactivex.Single

object TwoStepVerificationServiceCompanion {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun commonCallbackStatic(errCode: Int, httpCode: Int, errMsg: String?, reqOrderNo: String?, tag: String, context: Context): Single<FaceLiveResult> {
        val result = PatchProxy.proxy(arrayOf<Any?>(errCode, httpCode, errMsg, reqOrderNo, tag, context), this, changeQuickRedirect, false, 165165)
        // The constructor takes tag first, so the arguments are reordered here. Nothing is logged
        // or shown until the returned Single is subscribed.
        return if (result.isSupported) result.result as Single<FaceLiveResult> else Single.create(CommonCallbackSubscriber(tag, errCode, httpCode, errMsg, reqOrderNo, context))
    }

    fun verifyFaceLiveResultStatic(fragment: Fragment?, merchantId: String, verifyTicket: String, reqOrder: String): Maybe<VerifyResponse> {
        val result = PatchProxy.proxy(arrayOf<Any?>(fragment, merchantId, verifyTicket, reqOrder), this, changeQuickRedirect, false, 165164)
        if (result.isSupported) {
            return result.result as Maybe<VerifyResponse>
        }
        val helper = AccountRequestHelper
        // A second patch check on AccountRequestHelper can also supply the Maybe before any
        // request is made.
        val helperResult = PatchProxy.proxy(arrayOf<Any?>(fragment, merchantId, verifyTicket, reqOrder), helper, AccountRequestHelper.changeQuickRedirect, false, 50477)
        if (helperResult.isSupported) {
            return helperResult.result as Maybe<VerifyResponse>
        }
        return helper.requestVerifyFaceLive(fragment, FaceLiveVerifySubscriber(merchantId, verifyTicket, reqOrder))
    }
}
