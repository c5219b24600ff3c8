/*
 * Contract for a panel that accepts a category listener and emits categories as a stream.
 */
package com.ss.android.ugc.tools.infosticker.view.panel

import io.reactivex.Observable

interface CategoryPanel<CATEGORY, DATA> {
    fun setCategoryListener(listener: CategoryListView<CATEGORY, DATA>)

    val categoryObservable: Observable<CATEGORY>
}
