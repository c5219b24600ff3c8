package com.ss.android.ugc.aweme.commerce.sdk.verify.api

import com.ss.android.ugc.aweme.commerce.sdk.verify.model.VerifyProfile
import io.reactivex.Observable

/** The commerce profile under the name the consent dialog asks for it. */
object VerifyApiImpl {
    @JvmStatic
    fun acquireCommerceVerify(): Observable<VerifyProfile> = VerifyApiProvider.getCommerceProfile()
}
