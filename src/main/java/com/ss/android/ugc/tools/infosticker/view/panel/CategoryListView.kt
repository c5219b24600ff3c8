package com.ss.android.ugc.tools.infosticker.view.panel

import io.reactivex.Observable

/**
 * A sticker list grouped by category, which a [CategoryPanel] follows: the item the user selects and the
 * table of categories with their items.
 */
interface CategoryListView<CATEGORY, DATA> {
    fun selectedItemObservable(): Observable<DATA>

    fun categoryTableObservable(): Observable<List<Pair<CATEGORY, List<DATA>>>>
}
