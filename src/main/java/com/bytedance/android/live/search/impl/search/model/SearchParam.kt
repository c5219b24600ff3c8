package com.bytedance.android.live.search.impl.search.model

/** A live search: its keyword. */
class SearchParam(var keyword: String? = null)
