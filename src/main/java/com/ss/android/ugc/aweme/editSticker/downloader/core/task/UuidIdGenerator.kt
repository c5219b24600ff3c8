/*
 * Produces task ids as random UUID strings, which are practically unique per call.
 */
package com.ss.android.ugc.aweme.editSticker.downloader.core.task

import java.util.UUID

class UuidIdGenerator : IdGenerator {
    override fun generateId(): String {
        return UUID.randomUUID().toString()
    }
}
