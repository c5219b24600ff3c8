/*
 * A FrameLayout that shows at most one of three children: its own centered spinner, or the empty
 * and error views handed in by setCustomViews. Each state call makes the chosen view visible and
 * the others gone, so states replace one another rather than stack.
 */
package com.bytedance.android.ec.host.impl

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bytedance.android.ec.host.api.status.ECStatusDelegate

/**
 * The status view of the shop's pages: a spinner while loading, the page's empty view, or its
 * error view (both set by setCustomViews); hide() shows none of them.
 */
class ECStatusLayout(context: Context) : FrameLayout(context), ECStatusDelegate {
    private val loadingView = ProgressBar(context)
    private var emptyView: View? = null
    private var errorView: View? = null

    init {
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadingView.visibility = View.GONE
    }

    override fun setECStatus(status: Int) {
        // Any code besides the three, such as STATUS_NONE, hides everything.
        when (status) {
            STATUS_LOADING -> showLoading()
            STATUS_EMPTY -> showEmpty()
            STATUS_ERROR -> showError()
            else -> hide()
        }
    }

    /**
     * Compares by identity; with a null view (hide, or showEmpty and showError before
     * setCustomViews) all three end up gone.
     */
    private fun show(view: View?) {
        loadingView.visibility = if (view === loadingView) View.VISIBLE else View.GONE
        emptyView?.visibility = if (view === emptyView) View.VISIBLE else View.GONE
        errorView?.visibility = if (view === errorView) View.VISIBLE else View.GONE
    }

    override fun showLoading() = show(loadingView)

    override fun showEmpty() = show(emptyView)

    override fun showError() = show(errorView)

    override fun hide() = show(null)

    /** root is the empty view, target the error view; either may be null. */
    override fun setCustomViews(context: Context?, root: View?, target: View?) {
        // The old custom views come out first, so repeated calls do not pile up children.
        emptyView?.let { removeView(it) }
        errorView?.let { removeView(it) }
        emptyView = root
        errorView = target
        // A view still in another parent is detached first, since addView throws for a view that
        // already has one; each new view starts gone.
        for (view in listOfNotNull(root, target)) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            view.visibility = View.GONE
        }
    }

    override val isStatusShown: Boolean
        get() = listOfNotNull(loadingView, emptyView, errorView).any { it.visibility == View.VISIBLE }

    companion object {
        const val STATUS_NONE = -1
        const val STATUS_LOADING = 0
        const val STATUS_EMPTY = 1
        const val STATUS_ERROR = 2
    }
}
