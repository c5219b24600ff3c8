package com.ss.android.ugc.aweme.filter.repository.model

import java.io.File

object FilterRepositoryConstants {
    /** The folder that filter and beauty packages are downloaded into, made if missing, ending with a separator. */
    @JvmStatic
    fun getFilterPath(dir: String?): String {
        val folder = File(dir ?: ".")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.path + File.separator
    }
}
