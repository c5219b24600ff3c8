/*
 * Builds a single VerifyApi through the network factory when the object is first used, and exposes
 * its profile request. Each call returns a new Observable, and no request is sent until it is
 * subscribed.
 */
package com.ss.android.ugc.aweme.commerce.sdk.verify.api

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.commerce.sdk.verify.model.VerifyProfile
import io.reactivex.Observable

object VerifyApiProvider {
    private val verifyApi =
        (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).create("https://api.example/")
            .create(VerifyApi::class.java)

    fun getCommerceProfile(): Observable<VerifyProfile> = verifyApi.acquireCommerceProfile()
}
