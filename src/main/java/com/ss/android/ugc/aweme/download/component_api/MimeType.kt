package com.ss.android.ugc.aweme.download.component_api

/** The kind of file a download brings. */
enum class MimeType(val value: String) {
    ZIP("application/zip")
}
