package com.ss.android.ugc.aweme.mix

import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.ext.list.ListState
import com.ss.android.ugc.aweme.feed.model.Aweme

/** A compilation's videos as loaded, and the last kind of load: 1 earlier videos, 2 later ones. */
data class MixDetailState(
    val listState: ListState<Aweme, ListState2> = ListState(ListState2(true, 0)),
    val pullType: Int = 0
) : JediState
