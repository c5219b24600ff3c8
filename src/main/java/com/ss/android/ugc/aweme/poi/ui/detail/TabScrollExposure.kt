/*
 * Reports the area below a POI tab indicator to a cross-platform web view as the
 * "poi_detail_rn_tab_scroll" event. bindTabIndicator must run before startPolling or
 * isIndicatorInView, because both read the lateinit views it sets. startPolling registers the app
 * bar offset listener. Once the indicator's bottom is inside the root view, it computes the
 * exposure bounds and starts a 500 ms interval that calls reportScrollExposure. That method sends
 * bounds only when they differ from the last ones sent. release unregisters the listener and stops
 * the interval.
 */
package com.ss.android.ugc.aweme.poi.ui.detail

import android.view.View

import androidx.core.widget.NestedScrollView

import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R

import org.json.JSONObject

/**
 * POI 详情页 RN Tab 内部滑动曝光上报器。
 *
 * 原理：tab indicator 进入根视图可见范围后，在 [startPolling] 里记录上下曝光边界；
 * 之后每 500ms 轮询一次，曝光边界有变化时上报给 RN 页面。
 */
class TabScrollExposure(
    val tabPosition: Int,
    private val webViewProvider: () -> com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView?,
) {
    private lateinit var indicatorView: View
    private lateinit var rootView: View
    /**
     * Stays 0 until the posted height read runs, so earlier checks treat the indicator as having
     * no height.
     */
    private var indicatorHeight: Int = 0
    private var pollDisposable: io.reactivex.disposables.Disposable? = null
    private var appBarLayout: com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout? = null
    private var offsetListener: com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout.OnOffsetChangedListener? = null

    private var exposeTop = 0
    private var exposeBottom = 0
    /**
     * Last bounds that were sent. They start at 0, so an initial 0/0 pair is never sent.
     */
    private var lastExposeTop = 0
    private var lastExposeBottom = 0

    var lastPosition = -1
    var isExposed = false

    /** 滚动内容是否已到底部，由 [ScrollBottomListener] 更新。 */
    var scrolledToBottom = false
    var isEnabled = true

    /** 跳过条件。返回 true 时不启动监听并释放资源。 */
    private var skipCondition: () -> Boolean = { false }

    /** 外部设置跳过条件。 */
    fun setSkipCondition(condition: () -> Boolean) {
        skipCondition = condition
    }

    /**
     * 绑定 tab indicator 视图，用于检测 tab 是否已滚入视口。
     */
    fun bindTabIndicator(tabIndicator: View, root: View) {
        indicatorView = tabIndicator
        // Posted to the view's message queue so the height is read later rather than during
        // binding.
        indicatorView.post { indicatorHeight = indicatorView.height }
        rootView = root
        appBarLayout = root.findViewById(R.id.app_bar_layout)
    }

    /**
     * 设置 AppBarLayout 偏移 listener（由调用者传入，在 startPolling 时注册，release 时注销）。
     */
    fun setOffsetListener(listener: com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout.OnOffsetChangedListener) {
        offsetListener = listener
    }

    fun reportScrollExposure() {
        val reactId = webViewProvider()?.reactId
        val mReactId = if (reactId.isNullOrEmpty()) "" else reactId.orEmpty()
        // Each poll tick ends here unless a bound changed since the last send.
        if (exposeTop == lastExposeTop && exposeBottom == lastExposeBottom) return
        if (mReactId.isNullOrEmpty()) return

        webViewProvider()?.sendEvent("poi_detail_rn_tab_scroll",
            JSONObject()
                .put("expose_top", UIUtils.px2dip(rootView.context, exposeTop))
                .put("expose_bottom", UIUtils.px2dip(rootView.context, exposeBottom)),
            mReactId
        )
        // Updated only after a send, so a tick without a react id leaves the bounds pending for
        // the next tick.
        lastExposeTop = exposeTop
        lastExposeBottom = exposeBottom
    }

    /** 释放所有资源。 */
    fun release() {
        appBarLayout?.removeOnOffsetChangedListener(offsetListener)
        if (pollDisposable?.isDisposed == false) {
            pollDisposable?.dispose()
        }
    }


    /** 开始监听滚动。检测跳过条件 → 检测 tab 可见 → 计算曝光边界 → 启动轮询上报。 */
    fun startPolling() {
        // When the skip condition holds, resources are freed and no listener or interval is
        // started.
        if (skipCondition()) {
            release()
            return
        }
        appBarLayout?.addOnOffsetChangedListener(offsetListener)
        // When the indicator is not yet visible, this returns without polling and the offset
        // listener stays registered.
        if (!isIndicatorInView()) return

        // Bounds are computed only while both are still 0, so later starts reuse the first result.
        if (exposeTop == 0 && exposeBottom == 0) {
            exposeTop = 0
            val location = IntArray(2)
            indicatorView.getLocationInWindow(location)
            // Example: root height 2000, indicator top 1200 in window, indicator height 100 gives
            // 700 px below the indicator.
            exposeBottom = rootView.height - location[1] - indicatorHeight
        }
        startPollLoop()
    }

    /** 启动 500ms 轮询循环 */
    private fun startPollLoop() {
        // Disposes any previous interval so repeated starts keep a single subscription.
        pollDisposable?.dispose()
        pollDisposable = io.reactivex.Observable.interval(POLL_INTERVAL_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
            .subscribe {
                reportScrollExposure()
            }
    }

    /** tab indicator 底部是否已进入根视图可见范围 */
    fun isIndicatorInView(): Boolean {
        val location = IntArray(2)
        indicatorView.getLocationInWindow(location)
        // Example: root height 2000 and indicator height 100; top 1800 gives 1900 < 2000, true;
        // top 1950 gives 2050, false.
        return location[1] + indicatorHeight < rootView.height
    }

    /**
     * Reads the position from scrollContent, cast to NestedScrollView, rather than from the
     * callback's view argument.
     */
    class ScrollBottomListener(
        private val tabScrollExposure: TabScrollExposure,
        private val scrollContent: View,
    ) : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val scrollView = scrollContent as NestedScrollView
            val lastChild = scrollView.getChildAt(scrollView.childCount - 1) as View
            // Zero when the last child's bottom equals the visible bottom, e.g. bottom 3000 =
            // height 2000 + scrollY 1000.
            val diff = lastChild.bottom - (scrollView.height + scrollView.scrollY)
            tabScrollExposure.scrolledToBottom = (diff == 0)
        }
    }

    companion object {
        private const val POLL_INTERVAL_MS = 500L
    }
}
