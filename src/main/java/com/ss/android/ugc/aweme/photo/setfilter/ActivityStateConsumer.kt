package com.ss.android.ugc.aweme.photo.setfilter

import com.ss.android.ugc.aweme.filter.FilterItem
import io.reactivex.functions.Consumer

/** Hands each filter the set-filter page's list selects to the page, which puts it on the photo. */
class ActivityStateConsumer(private val activity: EffectPhotoSetFilterActivity) : Consumer<FilterItem> {
    override fun accept(filter: FilterItem) {
        activity.onFilterSelected(filter)
    }
}
