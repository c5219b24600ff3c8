/*
 * Base callback type for a music player host: every hook is an empty default, so subclasses
 * override only the events they need; getCurrentIndex answers -1 unless overridden.
 */
package com.ss.android.ugc.aweme.music.listener

import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class MusicPlayerListener {
    open fun getCurrentIndex(): Int {
        return -1
    }

    open fun onRelease() {}

    open fun onHide() {}

    open fun onShow() {}

    open fun onKeywordChanged(keyword: String?) {}

    /**
     * 同一item，aweme 已更换；前一个是 oldAweme；后一个是 newAweme
     * changeState 表示状态值是否有变动
     */
    open fun onAwemeSwitched(oldAweme: Aweme?, newAweme: Aweme?, changeState: Boolean) {}

    open fun onItemChanged(pos: Int, aweme: Aweme?) {}
}
