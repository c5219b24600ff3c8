/*
 * Contract for an object that stores the VoteDetailUsers shown for a vote and returns them later,
 * possibly as null.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.holder

import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.VoteDetailUsers

interface VoteDetailHolder {
    fun setData(users: VoteDetailUsers)
    fun getData(): VoteDetailUsers?
}
