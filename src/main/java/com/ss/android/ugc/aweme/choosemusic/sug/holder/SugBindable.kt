package com.ss.android.ugc.aweme.choosemusic.sug.holder

import com.ss.android.ugc.aweme.choosemusic.response.SuggestWord

/** A suggestion row: shows the word at its position. */
interface SugBindable {
    fun bind(word: SuggestWord, position: Int)
}
