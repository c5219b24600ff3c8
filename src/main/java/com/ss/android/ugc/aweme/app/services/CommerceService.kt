/*
 * Gives out the ICommerceService registered in ServiceManager, creating and binding a
 * CommerceService when none is registered yet.
 */
package com.ss.android.ugc.aweme.app.services

import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.main.service.ICommerceService

/** The app's ICommerceService, one per app, kept in the service registry. */
class CommerceService : ICommerceService {
    companion object {
        @JvmStatic
        fun createICommerceServicebyMonsterPlugin(create: Boolean): ICommerceService {
            val manager = ServiceManager.get()
            return manager.getService(ICommerceService::class.java)
                ?: CommerceService().also { manager.bind(ICommerceService::class.java, it) }
        }
    }
}
