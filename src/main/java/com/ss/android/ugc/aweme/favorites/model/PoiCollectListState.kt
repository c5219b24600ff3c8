package com.ss.android.ugc.aweme.favorites.model

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectItem

/** The collected places list, paged by cursor. */
data class PoiCollectListState(
        val listState: ListState<PoiCollectItem, Payload> = ListState(Payload(true, 0))
) : ab
