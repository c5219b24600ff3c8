package com.ss.android.ugc.aweme.commerce.sdk.verify.api

import com.ss.android.ugc.aweme.commerce.sdk.verify.model.VerifyProfile
import io.reactivex.Observable

/** Asks for the signed-in user's shopping profile (its verify status). */
object VerifyApiImpl {
    @JvmStatic
    fun acquireCommerceVerify(): Observable<VerifyProfile> = VerifyApiProvider.getCommerceProfile()
}
