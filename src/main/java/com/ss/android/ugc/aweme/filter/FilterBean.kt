package com.ss.android.ugc.aweme.filter

/** The older filter panels' name for a filter of the list: the same as [FilterItem]. */
typealias FilterBean = FilterItem
