/*
 * Reports availability and looks up a service by Class, possibly returning null.
 */
package com.ss.android.ugc.aweme.visionsearch.params

interface ServiceProvider {
    fun isAvailable(): Boolean
    fun <T> service(javaClass: Class<T>): T?
}
