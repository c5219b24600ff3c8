package com.ss.android.ugc.aweme.mix.util

/** Hears that the list nears an end: 1 its start (load earlier items), 2 its end (load later ones). */
interface VerticalPreloadListener {
    fun onPreload(type: Int)
}
