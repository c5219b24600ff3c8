package com.ss.android.ugc.aweme.lab.ui

import com.ss.android.ugc.aweme.common.BaseView

/** Callbacks for sending an idea to the lab. */
interface TopicView : BaseView {
    fun onLoadStart()

    fun onLoadError(exc: Exception)

    /** The idea was sent; forceRefresh: the lab list should load again. */
    fun onTopicsLoaded(forceRefresh: Boolean)
}
