package com.ss.android.ugc.aweme.music.ui

import android.content.Context

/** The page that previews music. */
interface MusicPlayHost {
    fun getContext(): Context
}
