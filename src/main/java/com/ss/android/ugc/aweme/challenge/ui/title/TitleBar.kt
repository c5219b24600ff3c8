/*
 * Declares the operations every title bar variant offers: binding to a view group with optional
 * arguments, setters for title, alpha, expanded state, search entry and title text visibility, and
 * a height query.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import android.os.Bundle
import android.view.ViewGroup

interface TitleBar {
    fun bindView(titleView: ViewGroup, bundle: Bundle?)
    fun setTitle(title: String?)
    fun setAlpha(alpha: Float)
    fun setExpanded(expanded: Boolean)
    fun setStateAnimated(expanded: Boolean, animated: Boolean)
    fun setSearchEntryVisible(visible: Boolean)
    fun setTitleTextVisible(visible: Boolean)
    fun getTitleBarHeight(): Int
}
