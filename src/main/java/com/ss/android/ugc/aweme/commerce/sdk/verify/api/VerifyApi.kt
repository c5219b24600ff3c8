/*
 * Retrofit interface with one GET request that returns a VerifyProfile as an RxJava Observable;
 * its absolute URL replaces any base URL.
 */
package com.ss.android.ugc.aweme.commerce.sdk.verify.api

import com.ss.android.ugc.aweme.commerce.sdk.verify.model.VerifyProfile
import io.reactivex.Observable
import retrofit2.http.GET

interface VerifyApi {
    companion object

    @GET("https://api.example/app/v2/commerce/user/profile/self/")
    fun acquireCommerceProfile(): Observable<VerifyProfile>
}
