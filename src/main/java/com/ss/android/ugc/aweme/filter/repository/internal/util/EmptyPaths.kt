package com.ss.android.ugc.aweme.filter.repository.internal.util

import com.ss.android.ugc.aweme.filter.repository.internal.FilterPaths

/** The paths of a filter that is not on disk. */
object EmptyPaths {
    @JvmStatic
    fun create() = FilterPaths("", "", "")
}
