/*
 * Model record: name, version, download URLs, size, and numeric type and status.
 */
package com.ss.ugc.effectplatform.model.algorithm

data class ModelInfo(
    var name: String = "",
    var version: String = "",
    var file_url: ExtendedUrlModel? = null,
    var totalSize: Long = 0,
    var type: Int = 0,
    var status: Int = 1,
)
