package com.ss.android.ugc.tools.infosticker.view.internal

import androidx.lifecycle.LiveData

/** The stickers by category, as the category tabs show them. */
interface CategoryDataSource<CATEGORY, DATA> {
    fun getSelectedFilter(): LiveData<List<Pair<CATEGORY, List<DATA>>>>
}
