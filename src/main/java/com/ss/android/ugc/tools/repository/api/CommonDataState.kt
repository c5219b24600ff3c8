package com.ss.android.ugc.tools.repository.api

/** Where an item's data (an effect's package) stands on the device, as a list shows it. */
enum class CommonDataState {
    UNKNOWN,
    NOT_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAILED
}
