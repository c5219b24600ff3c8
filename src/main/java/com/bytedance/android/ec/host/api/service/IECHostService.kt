package com.bytedance.android.ec.host.api.service

/** What the host app lends the shop's views: services by their type. */
interface IECHostService {
    fun <T> getService(type: Class<T>): T
}
