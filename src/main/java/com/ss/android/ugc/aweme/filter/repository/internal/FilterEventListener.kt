/*
 * A FilterSource that is also told about events through onFilterEvent, which receives a
 * FilterRepository.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.repository.model.FilterSource

interface FilterEventListener : FilterSource {

    fun onFilterEvent(repository: FilterRepository)
}
