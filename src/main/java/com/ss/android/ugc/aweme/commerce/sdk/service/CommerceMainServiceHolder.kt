package com.ss.android.ugc.aweme.commerce.sdk.service

import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * Hands the shopping code the host's ICommerceMainService, as registered in ServiceManager. The
 * several names (getService, getMainService, service, get, CommerceRouter …) are the ones the
 * callers use; all give the same service.
 */
object CommerceMainServiceHolder {

    @JvmStatic
    fun getService(): ICommerceMainService =
        ServiceManager.get().getService(ICommerceMainService::class.java)
            ?: throw IllegalStateException("No ICommerceMainService is registered in ServiceManager")

    @JvmStatic
    fun getMainService(): ICommerceMainService = getService()

    @JvmStatic
    fun service(): ICommerceMainService = getService()

    @JvmStatic
    fun get(): ICommerceMainService = getService()

    /** The host's service as the e-shop toolbox (an RN page) asks for it. */
    @JvmStatic
    fun provideHostCommerceLive(): ICommerceMainService = getService()

    @JvmStatic
    val router: CommerceRouter
        get() = CommerceRouter

    /** The service seen as the router of the shopping pages. */
    object CommerceRouter {

        @JvmStatic
        val service: ICommerceMainService
            get() = getService()

        @JvmStatic
        fun service(): ICommerceMainService = getService()

        @JvmStatic
        fun router(): ICommerceMainService = getService()

        @JvmStatic
        fun get(): ICommerceMainService = getService()

        @JvmStatic
        fun getInstance(): ICommerceMainService = getService()
    }
}
