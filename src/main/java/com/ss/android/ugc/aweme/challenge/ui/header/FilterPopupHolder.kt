/*
 * Holds a Context and an optional pairing of a FilterSelection with a ChallengeHeaderView, which
 * is null until assigned.
 */
package com.ss.android.ugc.aweme.challenge.ui.header

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect

class FilterPopupHolder(val context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var selectedFilter: Pair<FilterSelection, ChallengeHeaderView>? = null
}
