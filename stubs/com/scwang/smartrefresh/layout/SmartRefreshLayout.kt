// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), whose 1.x library is not served.
// A plain pull-to-refresh frame: a pull down past the threshold while the content is at its
// top (and refreshing is enabled) shows the header and tells the listener.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), RefreshLayout {
    var refreshHeader: RefreshHeader? = null
        private set
    private var listener: OnRefreshListener? = null
    private var downY = 0f
    var isRefreshing = false
        private set

    override fun setRefreshHeader(header: RefreshHeader): RefreshLayout {
        refreshHeader?.getView()?.let { removeView(it) }
        refreshHeader = header
        header.getView().visibility = if (isRefreshing) View.VISIBLE else View.GONE
        addView(header.getView(), LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return this
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
        refreshHeader?.getView()?.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    /** Starts a refresh as a pull would. */
    fun autoRefresh() {
        if (!isEnabled || isRefreshing || refreshHeader == null) return
        setRefreshing(true)
        listener?.onRefresh(this)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> {
                val content = if (childCount > 0) getChildAt(0) else null
                if (event.y - downY > PULL_PX * resources.displayMetrics.density && content?.canScrollVertically(-1) == false) {
                    autoRefresh()
                }
            }
        }
        return false
    }

    companion object {
        private const val PULL_PX = 64
    }
}
