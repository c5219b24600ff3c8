package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.ss.android.ugc.aweme.poi.ui.detail.TabScrollExposure

import android.view.View

/**
 * The page's app bar moved: once the tab strip has come into view, the web tab's exposure starts
 * being reported (polling starts once; later moves change nothing).
 */
fun TabScrollExposure.onAppBarOffsetChange(view: View?, offset: Int) {
    if (!isEnabled || isExposed) return
    if (isIndicatorInView()) {
        isExposed = true
        startPolling()
    }
}
