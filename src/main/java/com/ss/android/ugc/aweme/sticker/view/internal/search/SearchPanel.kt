/*
 * Contract for a search panel: show and hide it, and observe its search state and the
 * SearchEffectState outcomes it emits.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import io.reactivex.Observable
import kotlin.Pair

interface SearchPanel {
    fun show()

    fun hide()

    fun observeSearchState(): Observable<Pair<Boolean, Boolean>>

    fun observeEffectChosen(): Observable<SearchEffectState>
}
