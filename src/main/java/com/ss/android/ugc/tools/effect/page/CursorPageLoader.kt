/*
 * Base for cursor paging: loadPage reads the current cursor under the lock, passes it with the
 * requested count to requestActual, stores the returned cursor and emits the page's items.
 */
package com.ss.android.ugc.tools.effect.page

import com.bytedance.jedi.model.f.d
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

abstract class CursorPageLoader<DATA, CURSOR>(startCursor: CURSOR) :
    d<Pair<Int, CURSOR>, Pair<CURSOR, List<DATA>>>() {

    var cursor = AtomicReference<CURSOR>(startCursor)

    val lock = Any()

    abstract fun isSameCursor(oldCursor: CURSOR, newCursor: CURSOR): Boolean

    fun loadPage(req: Int): Single<List<DATA>> {
        val reqData = synchronized(lock) {
            cursor.get()
        }
        return requestActual(req to reqData)
                .firstOrError()
                .map {
                    // Only advance the cursor if no other page moved it in the meantime
                    synchronized(lock) {
                        // If another load has already moved the cursor, this reply's cursor is
                        // dropped, but its items are still returned.
                        if (isSameCursor(reqData, cursor.get())) {
                            cursor.set(it.first)
                        }
                    }
                    it.second
                }
    }
}
