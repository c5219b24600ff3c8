package com.ss.android.ugc.aweme.hotsearch.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingHeader

/**
 * A ranking page of its own: a header (cover, title bar, edition picker and rules) above its
 * list. rankingType 4 has no editions to pick.
 */
abstract class BaseSingleRankingListFragment<T> : BaseRankingListFragment<T>() {
    var header: RankingHeader? = null

    open val rankingType: Int = 1

    /** What the picker shows while the newest edition is chosen. */
    abstract fun getDefaultLabel(): String

    /** The picker closed on the edition at index (of the items given to the header). */
    abstract fun onPickerItemSelected(index: Int)

    /** The header's rules text was tapped: the ranking's rules. */
    open fun onHeaderActionClick() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.hot_search_rules).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        header = RankingHeader(view, requireContext(), this, rankingType)
        super.onViewCreated(view, savedInstanceState)
    }
}
