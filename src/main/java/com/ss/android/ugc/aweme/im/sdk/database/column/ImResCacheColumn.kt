package com.ss.android.ugc.aweme.im.sdk.database.column

/** The columns of the IM resource cache table, with their SQL types. */
enum class ImResCacheColumn(val key: String, val type: String) {
    COLUMN_MD5("md5", "TEXT"),
    COLUMN_TYPE("type", "INTEGER"),
    COLUMN_CONTENT_JSON("content_json", "TEXT"),
    COLUMN_VIDEO_JSON("video_json", "TEXT")
}
