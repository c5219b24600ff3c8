/*
 * Lends host services by type from a fixed map whose only entry is an ECStatusDelegateFactory that
 * makes a new ECStatusLayout on each call.
 */
package com.bytedance.android.ec.host.impl

import android.content.Context
import com.bytedance.android.ec.host.api.service.IECHostService
import com.bytedance.android.ec.host.api.status.ECStatusDelegate
import com.bytedance.android.ec.host.api.status.ECStatusDelegateFactory

/** The app's side of the shop: it lends the status view. */
class ECHostService : IECHostService {
    private val services = mapOf<Class<*>, Any>(
        ECStatusDelegateFactory::class.java to object : ECStatusDelegateFactory {
            override fun create(context: Context): ECStatusDelegate = ECStatusLayout(context)
        }
    )

    /**
     * The lookup is by exact class, so any type not in the map throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(type: Class<T>): T =
        services[type] as? T ?: throw IllegalArgumentException("no host service ${type.name}")
}
