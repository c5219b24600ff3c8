/*
 * Gives static access to the commerce service. provider is a JvmField for Java callers, and each
 * getCommerceService call asks the plugin factory again and casts the result.
 */
package com.ss.android.ugc.aweme.commercialize.provider

import com.ss.android.ugc.aweme.app.services.CommerceService
import com.ss.android.ugc.aweme.main.service.ICommerceService

interface CommerceServiceProvider {

    object CommerceServiceHolder {
        fun getCommerceService(): ICommerceService {
            return CommerceService.createICommerceServicebyMonsterPlugin(false) as ICommerceService
        }
    }

    companion object {
        @JvmField
        val provider = CommerceServiceHolder
    }
}
