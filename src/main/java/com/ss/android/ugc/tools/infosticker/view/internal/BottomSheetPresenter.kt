package com.ss.android.ugc.tools.infosticker.view.internal

import io.reactivex.Observable

/** The sheet the sticker panel sits on: opened and closed by the panel, dragged by the user. */
interface BottomSheetPresenter {
    /** OPEN: fully shown; COLLAPSED: put away by the panel; DRAGGING: the user drags it; CLOSE: dragged shut. */
    enum class SheetState { OPEN, COLLAPSED, DRAGGING, CLOSE }

    fun setExpanded(expanded: Boolean)

    val sheetStateObservable: Observable<SheetState>
}
