package com.ss.android.ugc.aweme.search.model

import java.io.Serializable

/** Where a search was started and with which words. */
data class SearchParam(
    val keyword: String = "",
    val enterFrom: String = ""
) : Serializable
