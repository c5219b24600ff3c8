/*
 * Wires preloading onto a RecyclerView: it adds a FrescoRecycleViewScrollListener, builds a
 * RecyclerViewPreloadTester with the given thresholds (6 each by default) and hands it to the
 * adapter as its target.
 */
package com.ss.android.ugc.aweme.mix.util

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.framework.fresco.FrescoRecycleViewScrollListener

object VerticalPreloadHelper {
    fun attach(view: RecyclerView,
               listener: VerticalPreloadListener,
               topThreshold: Int = 6,
               bottomThreshold: Int = 6) {

        view.addOnScrollListener(FrescoRecycleViewScrollListener(AppContextManager.INSTANCE.applicationContext))
        val tester = RecyclerViewPreloadTester(view, listener)
        tester.setThresholds(topThreshold, bottomThreshold)
        val adapter = view.adapter
        // The adapter must be set before attach is called; a null or other adapter throws, after
        // both scroll listeners have already been added.
        if (adapter is VerticalPreloadAdapter) {
            adapter.setTarget(tester)
        } else {
            throw RuntimeException("RecyclerView'adapter must implement VerticalPreloadAdapter ")
        }
    }
}
