package com.ss.android.ugc.aweme.mix

import com.bytedance.jedi.arch.ext.list.Payload

/**
 * The paging payload of a compilation's video list: whether videos follow the ones loaded, and
 * the position in the compilation of the first one loaded (0: the list starts at its beginning).
 */
class ListState2 @JvmOverloads constructor(hasMore: Boolean = false, cursor: Int = 0) : Payload(hasMore, cursor)
