package com.ss.android.ugc.aweme.common.holder

/**
 * Hears a list's view holder of type T each time it is shown (attached or bound).
 */
interface HolderBinder<T> {
    fun bindViewHolder(holder: T?)

    fun bind(holder: T?) = bindViewHolder(holder)
}
