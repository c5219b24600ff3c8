/*
 * Shows a dot on the given tab item while a download reports progress, and hides it when progress
 * ends.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.tools.view.style.TabItemView

internal class DownloadStateListener(private val tabItemView: TabItemView) : DownloadListener2 {
    override fun showProgress() {
        tabItemView.setDotVisible(true)
    }

    override fun hideProgress() {
        tabItemView.setDotVisible(false)
    }
}
