package com.ss.android.ugc.aweme.sticker.view.tabs

/**
 * 结合在一起的标签页和分页页的监听事件
 */
interface TabPageListener : TabChangeListener, CoverMoreClickListener {
    /**
     * 分页选择事件
     *
     * @param position 选中位置
     * @param fromUser 是否由用户手动切换
     */
    fun onTabPageSelected(position: Int, fromUser: Boolean): Unit
}
