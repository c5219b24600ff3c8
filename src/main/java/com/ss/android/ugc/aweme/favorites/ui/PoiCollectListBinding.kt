/*
 * Bundles three callbacks into a c_2 implementation: one taking only a subscriber, one taking a
 * Throwable, and one taking a List<PoiCollectItem>. Each of a(), b() and c() returns the matching
 * constructor argument unchanged.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.ext.list.c_2
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectItem

class PoiCollectListBinding (
    private val initCallback: (IdentitySubscriber) -> Unit,
    private val errorCallback: (IdentitySubscriber, Throwable) -> Unit,
    private val dataCallback: (IdentitySubscriber, List<PoiCollectItem>) -> Unit
) : c_2<PoiCollectItem, IdentitySubscriber> {

    /**
     * The letters do not follow constructor order: b() returns the error callback, while a()
     * returns the subscriber-only one.
     */
    override fun b(): (IdentitySubscriber, Throwable) -> Unit {
        return errorCallback
    }

    override fun a(): (IdentitySubscriber) -> Unit {
        return initCallback
    }

    override fun c(): (IdentitySubscriber, List<PoiCollectItem>) -> Unit {
        return dataCallback
    }
}
