package com.ss.android.ugc.tools.infosticker.view.panel

import io.reactivex.Observable

/** The provider (GIF) sticker search of the panel. */
interface ProviderPresenterApi<DATA> {
    /** The keyword typed in the search box ("" for the trending stickers). */
    val searchKeyword: String

    /** True when the user starts a search (the results take the panel), false when it is put away. */
    val searchActiveObservable: Observable<Boolean>

    fun setSearchActive(active: Boolean)
}
