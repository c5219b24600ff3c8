/*
 * Contract for showing or hiding a view, animated or immediate, and for observing its visibility
 * and stage changes.
 */
package com.ss.android.ugc.tools.view.base

import io.reactivex.Observable

interface VisibilityController {

    /**
     * state启动播放动画
     * */
    fun show()
    fun showImmediately()

    /**
     * state启动播放动画
     * */
    fun hide()
    fun observeVisibility(): Observable<Boolean>
    fun observeState(): Observable<ViewState>
    fun hideImmediately()
}
