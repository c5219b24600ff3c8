package com.ss.android.ugc.aweme.editSticker.downloader.core.task

/** Gives each download task its id. */
interface IdGenerator {
    fun generateId(): String
}
