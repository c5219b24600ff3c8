package com.ss.android.ugc.tools.view.widget.state

/** A view that shows one of the states of a page (loading, empty, error ...). */
interface PageStateView<STATE> {
    fun setState(state: STATE)
}
