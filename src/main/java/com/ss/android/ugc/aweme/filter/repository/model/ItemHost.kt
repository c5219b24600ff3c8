package com.ss.android.ugc.aweme.filter.repository.model

/** A filter of the filter box, and whether the user keeps it in the filter panel. */
data class ItemHost(@JvmField val filter: FilterMeta, @JvmField val checked: Boolean)
