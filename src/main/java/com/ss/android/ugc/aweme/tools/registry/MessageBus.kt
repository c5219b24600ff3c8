/*
 * Singleton keeping string-keyed lists of values, which dispatch looks up by key.
 */
package com.ss.android.ugc.aweme.tools.registry

import com.google.common.collect.ListMultimap
import com.google.common.collect.MultimapBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MessageBus {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Guava multimap with hashed keys and linked-list values, so one key keeps its entries in
     * insertion order, duplicates included; get returns an empty view for an unknown key, never
     * null.
     */
    private val registry: ListMultimap<String, Any> = MultimapBuilder.hashKeys().linkedListValues().build<String, Any>()


    fun dispatch(key: String, value: Any) {
        if (PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 194615).isSupported) {
            return
        }
        registry.get(key)?.let {
            // Entries registered for the key are iterated without being handled.
            for (entry in it) {
            }
        }
    }
}
