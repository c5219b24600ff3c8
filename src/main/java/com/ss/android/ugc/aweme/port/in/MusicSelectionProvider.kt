/*
 * Supplies two lists of challenge items, one for favourite music and one for recently used music.
 */
package com.ss.android.ugc.aweme.port.`in`

import com.ss.android.ugc.aweme.shortvideo.ChallengeItem

interface MusicSelectionProvider {

    /**
     * 获取收藏的音乐
     */
    fun getFavoriteMusic(): List<ChallengeItem>

    /**
     * 获取最近使用的音乐
     */
    fun getRecentMusic(): List<ChallengeItem>
}
