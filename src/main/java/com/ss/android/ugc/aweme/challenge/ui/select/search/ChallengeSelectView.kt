/*
 * Defines the screen contract that the search presenter and its helper classes reach by casting
 * the presenter's mView. It covers the search box, suggestion display, errors and the loading
 * state.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import android.widget.EditText

import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.common.BaseView

interface ChallengeSelectView : BaseView {

  fun getSearchEditText(): EditText

  fun setSearchEnabled(enable: Boolean)

  fun showError()

  fun showSugChallenges(list: SearchSugChallengeList)

  fun clearSugChallenges()

  fun showLoading(show: Boolean)

}
