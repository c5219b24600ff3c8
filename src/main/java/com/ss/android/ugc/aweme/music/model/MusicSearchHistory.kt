package com.ss.android.ugc.aweme.music.model

/** A keyword searched in the music picker; type Int.MAX_VALUE marks the list's "clear all" row. */
data class MusicSearchHistory(val keyword: String, val type: Int = 0)
