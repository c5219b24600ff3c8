/*
 * Stages of a view's show or hide transition as emitted to observers.
 */
package com.ss.android.ugc.tools.view.base

enum class ViewState {
    /**
     * 正在展示
     * */
    PRE_SHOW,
    /**
     * 已展示
     * */
    SHOWN,
    /**
     * 正在消失
     * */
    PRE_HIDE,
    /**
     * 已消失
     * */
    HIDDEN
}
