package com.ss.android.ugc.aweme.poi.ui.detail.tab

/**
 * Lets a holder set and read a fragment's user visibility directly.
 */
interface TabVisibilityHost {
    /**
     * 主动设置 Fragment 可见性
     */
    fun setUserVisible(visible: Boolean)

    /**
     * 获取 Fragment 当前可见性变量值
     */
    fun getUserVisibleHint(): Boolean

}
