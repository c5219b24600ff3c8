package com.ss.android.ugc.aweme.tools.beautydepencd.download.task

/** Gives each new download task its id. */
interface IdGenerator {
    fun nextId(): String
}
