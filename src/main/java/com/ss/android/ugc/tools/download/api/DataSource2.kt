/*
 * Loads a list of items as a Single and reports whether more remain.
 */
package com.ss.android.ugc.tools.download.api

import io.reactivex.Single

interface DataSource2<DATA> {
    fun load(): Single<List<DATA>>

    fun hasMore(): Boolean
}
