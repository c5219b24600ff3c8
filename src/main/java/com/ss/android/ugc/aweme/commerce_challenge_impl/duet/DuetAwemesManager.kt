package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import com.ss.android.ugc.aweme.discover.model.DuetModel

/**
 * The duet videos of the challenge being shown, shared by the pages that show them: the model, the
 * cursor of the next page of videos and whether there is one.
 */
class DuetAwemesManager private constructor() {
    var duetModel: DuetModel = DuetModel()
    var cursor: Long = 0L
    var hasMore: Boolean = false

    companion object {
        private val instance = DuetAwemesManager()

        @JvmStatic
        fun inst(): DuetAwemesManager = instance
    }
}
