/*
 * Declares a nullable FilterItem selection that is written through setSelectedFilter and read as
 * LiveData.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.filter.FilterItem

interface SelectedFilterSource {

    fun getSelectedFilter(): LiveData<FilterItem?>

    fun setSelectedFilter(selected: FilterItem?)
}
