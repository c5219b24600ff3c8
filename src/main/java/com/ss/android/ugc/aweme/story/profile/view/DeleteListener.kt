package com.ss.android.ugc.aweme.story.profile.view

/** Hears the choice of "delete" in a story's menu. */
interface DeleteListener {
    fun onDeleteSelected()
}
