/*
 * Declares one callback that reports a drag state becoming active or inactive.
 */
package com.ss.android.ugc.aweme.ad

interface DragStateListener {
    /**
     * 状态改变消息.
     */
    fun onDragStateChanged(isActive: Boolean)
}
