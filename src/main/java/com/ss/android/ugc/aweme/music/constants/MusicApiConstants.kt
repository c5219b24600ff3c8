package com.ss.android.ugc.aweme.music.constants

import com.ss.android.api.ApiConfig

/** Where the music pages' calls go. */
object MusicApiConstants {
    @JvmField
    val API_HOST: String = ApiConfig.API_HOST
}
