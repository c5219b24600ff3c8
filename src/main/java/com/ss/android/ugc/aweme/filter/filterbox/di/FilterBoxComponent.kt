package com.ss.android.ugc.aweme.filter.filterbox.di

import com.google.common.base.Supplier
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper
import com.ss.android.ugc.aweme.filter.repository.internal.FilterLocalStore
import com.ss.android.ugc.aweme.filter.repository.internal.filterbox.FilterBoxRepositoryImpl

/** What the filter box is built from: the filters on the device, the effect platform and the app id. */
class FilterBoxComponent(
    val filterStore: FilterLocalStore,
    val effectPlatform: EffectPlatformWrapper,
    val appId: Supplier<String>
) {
    /** The filter box repository, made once. */
    val repository: FilterBoxRepositoryImpl by lazy { FilterBoxComponentFactory(this).invoke() }
}
