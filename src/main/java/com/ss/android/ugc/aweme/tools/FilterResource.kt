package com.ss.android.ugc.aweme.tools

/** Where a downloaded filter's package lies on disk and the files in it; empty until it is downloaded. */
data class FilterResource @JvmOverloads constructor(
    var unzipPath: String? = null,
    var files: List<String> = emptyList()
)
