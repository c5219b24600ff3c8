/*
 * Serves the ServiceManager lookup for ShortVideoSettings with one SharedPrefImpl per class, built
 * from the application context on first request and stored in SharedPrefCache.instances. A null
 * context, null application context, null class, non-interface class or any other interface yields
 * null. Two PatchProxy hooks, this class's and SharedPrefCache's, can each supply the result
 * before the lookup.
 */
package com.ss.android.ugc.aweme.common.service

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.apt.sharedpref.SharedPrefCache
import com.ss.android.ugc.aweme.base.apt.sharedpref.SharedPrefImpl
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.shortvideo.ShortVideoSettings

class SharedPrefServiceFactory : ServiceManager.ServiceFactory {
    override fun <T> getService(
        context: Context?,
        rtClass: Class<T>?
    ): T? {
        val result = PatchProxy.proxy(arrayOf(context, rtClass), this, redirect, false, 78017)
        if (result.isSupported) {
            return result.result as T?
        }
        val cacheResult = PatchProxy.proxy(arrayOf(context, rtClass), null, SharedPrefCache.redirect, true, 55838)
        if (cacheResult.isSupported) {
            return cacheResult.result as T?
        }
        if (context != null) {
            val applicationContext = context.applicationContext
            if (applicationContext != null && rtClass != null) {
                if (!rtClass.isInterface) {
                    return null
                }
                // Only ShortVideoSettings is backed by a cached SharedPrefImpl
                if (ShortVideoSettings::class.java == rtClass) {
                    // An entry that is missing or is not a SharedPrefImpl gets overwritten with a
                    // fresh instance, so later calls reuse that instance.
                    val cached = SharedPrefCache.instances.get(rtClass)
                    if (cached is SharedPrefImpl) {
                        return cached as T
                    }
                    val instance = SharedPrefImpl(applicationContext)
                    SharedPrefCache.instances.put(rtClass, instance)
                    return instance as T
                }
            }
        }
        return null
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
