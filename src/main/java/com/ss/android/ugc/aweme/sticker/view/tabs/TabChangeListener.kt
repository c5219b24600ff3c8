package com.ss.android.ugc.aweme.sticker.view.tabs

/**
 * 标签页切换事件
 */
interface TabChangeListener {
    /**
     * 切换页
     *
     * @param position 切换到的位置
     * @param fromUser 是否由用户手动切换
     */
    fun onTabChanged(position: Int, fromUser: Boolean): Unit
}
