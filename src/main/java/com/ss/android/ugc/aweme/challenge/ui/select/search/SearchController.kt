/*
 * Wires the search page's views to a ChallengeSearchPresenter and acts as that presenter's view.
 * Each edit of the input sends the trimmed words to presenter.search, and the suggestions come
 * back through showSugChallenges. A tap on a suggestion goes to presenter.select. The presenter
 * reads the current hashtag from the behavior subject each time it needs one, so it sees the
 * latest value rather than the one at construction. destroy must be called to clear the
 * presenter's subscriptions and unbind this view.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.MainThreadExecutor
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.discover.model.Challenge
import io.reactivex.subjects.BehaviorSubject

/** The picker's search page: the words typed, the hashtags suggested for them and the pick. */
class SearchController(
    rootView: View,
    params: ChallengeSelectParams,
    callback: IChallengeSelectCallback,
    currentChallengeSubject: BehaviorSubject<Challenge>
) : ChallengeSelectView {
    private val context = rootView.context
    private val searchLayout: View = rootView.findViewById(R.id.layout_search)
    val searchInput: EditText = rootView.findViewById(R.id.et_search_challenge)
    private val sugList: RecyclerView = rootView.findViewById(R.id.rv_search_challenge)
    private val loading: View = rootView.findViewById(R.id.search_loading)
    private val presenter = ChallengeSearchPresenter(params, callback) { currentChallengeSubject.value }
    private val adapter = ChallengeSearchAdapter { presenter.select(it) }

    init {
        sugList.layoutManager = LinearLayoutManager(context)
        sugList.adapter = adapter
        searchLayout.setOnClickListener(ClickTrackingListener)
        // The view is bound before the text watcher is added, since the presenter drops its
        // results while no view is bound.
        presenter.bindView(this)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null text becomes empty words. Each edit replaces the presenter's previous
                // search, so only the latest words reach the list.
                presenter.search(s?.toString()?.trim() ?: "")
            }
        })
    }

    fun show() {
        UIUtils.setViewVisibility(searchLayout, View.VISIBLE)
        // Focus is requested in a post, after the layout has been made visible.
        searchInput.post(RequestFocusRunnable(this))
    }

    fun hide() {
        UIUtils.setViewVisibility(searchLayout, View.GONE)
        MainThreadExecutor.post(HideKeyboardRunnable(this))
    }

    fun destroy() {
        presenter.destroy()
    }

    override fun getSearchEditText(): EditText = searchInput

    override fun setSearchEnabled(enable: Boolean) {
        searchInput.isEnabled = enable
    }

    override fun showError() {
        DmtToast.makeText(context, R.string.challenge_select_failed).show()
    }

    override fun showSugChallenges(list: SearchSugChallengeList) {
        adapter.updateChallengeList(list)
    }

    override fun clearSugChallenges() {
        adapter.updateChallengeList(null)
    }

    override fun showLoading(show: Boolean) {
        // The input stays disabled while a pick is being made on the server, so no new words start
        // a search during it.
        UIUtils.setViewVisibility(loading, if (show) View.VISIBLE else View.GONE)
        setSearchEnabled(!show)
    }
}
