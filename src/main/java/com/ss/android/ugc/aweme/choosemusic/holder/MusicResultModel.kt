package com.ss.android.ugc.aweme.choosemusic.holder

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/**
 * The outcome of adding a music to favourites (resultType 1) or removing it (0); errorCode -1 when
 * the change failed. variant 1 when the change was made among the search results.
 */
class MusicResultModel(
    val music: MusicModel?,
    val resultType: Int,
    val errorCode: Int,
    val variant: Int
)
