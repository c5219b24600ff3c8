/*
 * Top-level lazy properties wrap ServiceLocator lookups for a log service, an event listener and
 * an ItemHost, and getter functions expose the first two.
 */
package com.bytedance.android.xr.utils

import com.bytedance.android.xferrari.base.alog.XQLogService
import com.bytedance.android.xferrari.event.listener.XQEventListener
import com.bytedance.android.xferrari.toast.ItemHost
import my.maya.common.service.locator.ServiceLocator

// Service implementations are looked up once, on first access.
private val xrAlogLazy = lazy { ServiceLocator.getService(XQLogService::class.java) }

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls run only one lookup, and a
 * lookup that throws runs again on the next call.
 */
fun getXrAlog2(): XQLogService = xrAlogLazy.value

private val xrApplogLazy = lazy {
    ServiceLocator.getService(XQEventListener::class.java)
}

fun getXrApplog2(): XQEventListener = xrApplogLazy.value

private val xrToastUtilsLazy = lazy { ServiceLocator.getService(ItemHost::class.java) }
