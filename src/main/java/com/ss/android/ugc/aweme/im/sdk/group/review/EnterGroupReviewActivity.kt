/*
 * Lists the applications to join groups the user manages. beforeLayoutRefresh binds the views,
 * creates the adapter and the view model, and observes the view model's rows and loading flag.
 * onCreate then asks for the newest page. The empty text shows only when no rows are shown and no
 * load is running. Both observers apply that rule, so the state stays right whichever changes
 * last. Scrolling to the bottom calls loadMore, which asks ApplyInfoManager for the next page of
 * 50.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.im.sugar.group.ApplyInfoManager
import com.ss.android.ugc.aweme.R

/** The applications to join the groups the user manages, newest first; more load at the list's end. */
class EnterGroupReviewActivity : FragmentActivity() {
    lateinit var listView: RecyclerView
    lateinit var emptyView: TextView
    lateinit var loadingView: View
    lateinit var adapter: EnterGroupReviewAdapter
    lateinit var viewModel: EnterGroupReviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_enter_group_review_activity)
        EnterGroupReviewActivityRefresher.refreshLayout(this)
        // viewModel is lateinit and assigned in beforeLayoutRefresh, which must have run before
        // this call.
        viewModel.fetchNewestData()
    }

    fun beforeLayoutRefresh() {
        listView = findViewById(R.id.im_review_list)
        emptyView = findViewById(R.id.im_review_empty)
        loadingView = findViewById(R.id.im_review_loading)
        findViewById<View>(R.id.im_review_back).setOnClickListener(ReviewClickListener(this))
        adapter = EnterGroupReviewAdapter(this)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        viewModel = ViewModelSupplier(adapter).invoke()
        viewModel.applyInfos.observe(this) { list ->
            adapter.setItems(list ?: emptyList())
            emptyView.visibility = if (adapter.itemCount == 0 && viewModel.loading.value != true) View.VISIBLE else View.GONE
        }
        viewModel.loading.observe(this) { loading ->
            loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE
            emptyView.visibility = if (loading != true && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event while the list cannot scroll further down, so it
                // may fire many times; loadMore's guards keep it to one request.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore()
                }
            }
        })
    }

    /** The next page, when there is one and none is loading. */
    fun loadMore() {
        // Nothing loads when the view model says there is no further page, or when a first load or
        // a next page is already running.
        if (!viewModel.hasMore || viewModel.loading.value == true || viewModel.loadingMore.value == true) {
            return
        }
        // The flag is set before the request, so another scroll event in the same frame returns
        // early.
        viewModel.loadingMore.value = true
        ApplyInfoManager.getInstance().loadMoreApplyInfos(50, EnterGroupReviewViewModel.ApplyInfoCallback(viewModel))
    }

    /** The title bar's back. */
    fun handleClick() {
        finish()
    }
}
