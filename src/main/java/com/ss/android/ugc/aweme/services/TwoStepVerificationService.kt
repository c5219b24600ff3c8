package com.ss.android.ugc.aweme.services

import android.content.Context
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.FaceLiveResult
import com.ss.android.ugc.aweme.VerifyResponse
import io.reactivex.Maybe
import io.reactivex.Single

/** The account service's face-liveness steps (IAccountService.twoStepVerificationService). */
class TwoStepVerificationService {
    /** The plugin's outcome as a FaceLiveResult (see CommonCallbackSubscriber). */
    fun commonCallback(errCode: Int, httpCode: Int, errMsg: String?, reqOrderNo: String?, tag: String, context: Context): Single<FaceLiveResult> =
        TwoStepVerificationServiceCompanion.commonCallbackStatic(errCode, httpCode, errMsg, reqOrderNo, tag, context)

    /** Has the server check the passed scan of the order; a missing order number is sent empty. */
    fun verifyFaceLiveResult(fragment: Fragment?, merchantId: String, verifyTicket: String, reqOrder: String?): Maybe<VerifyResponse> =
        TwoStepVerificationServiceCompanion.verifyFaceLiveResultStatic(fragment, merchantId, verifyTicket, reqOrder ?: "")
}
