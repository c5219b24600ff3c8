package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.adapter.CommentNewAdapter

/**
 * The comment page's view: a title bar with a close button over the list of comments (the head
 * with the groups, then the comments, paged by the list's footer). It slides in over the detail
 * page and out again.
 */
class CommentFragmentLayout(context: Context, val viewModel: CommentViewModel) : FrameLayout(context) {

    var isAnimating = false

    val adapter = CommentNewAdapter(viewModel)

    val recyclerView: RecyclerView

    /** Told when the close button is tapped. */
    var onClose: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.anchor_v3_comment_page, this, true)
        setOnClickListener(CommentFragmentLayoutClickListener)
        recyclerView = findViewById(R.id.comment_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.stateListener = CommentFragmentLayoutStateCallback(this)
        adapter.setLoadMoreListener(CommentFragmentLayoutLoadMoreListener(this))
        findViewById<View>(R.id.comment_close).setOnClickListener { onClose?.invoke() }
    }

    /** Shows state: the list (replaced, or with the next page added) and the footer. */
    fun render(state: CommentState, loadMore: Boolean) {
        findViewById<TextView>(R.id.comment_page_title).text =
            context.getString(R.string.anchor_v3_comment_page_title, state.tagItem.name)
        when {
            state.loading -> adapter.showLoadMoreLoading()
            state.hasMore -> adapter.resetLoadMoreState()
            else -> adapter.showLoadMoreEmpty()
        }
        if (!state.loading || !loadMore) {
            post(CommentFragmentLayoutAdapterUpdateTask(adapter, state, loadMore))
        }
    }

    fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    /** Slides the page in (show) or out; onEnd runs when it has. */
    fun slide(show: Boolean, onEnd: (() -> Unit)? = null) {
        val animation = if (show) TranslateAnimation(0f, 0f, height.toFloat(), 0f)
        else TranslateAnimation(0f, 0f, 0f, height.toFloat())
        animation.duration = 250L
        val hide = CommentFragmentLayoutVisibilityAction(this, View.GONE)
        val end: (() -> Unit)? = if (show) onEnd else {
            {
                hide.invoke()
                onEnd?.invoke()
            }
        }
        animation.setAnimationListener(CommentFragmentLayoutAnimationListener(this, end))
        applyVisibility(View.VISIBLE)
        startAnimation(animation)
    }
}
