package com.ss.android.ugc.videoplayer.model

import android.net.Uri

/** What is played: the music's id and where its audio is. */
data class MusicPlayRequest(val id: String, val uri: Uri)
