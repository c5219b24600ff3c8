package com.ss.android.ugc.aweme.comment

import androidx.lifecycle.ViewModel

/** The comment panel's view model: the state its views observe. */
class CommentViewModelImpl : ViewModel() {
    val state = CommentViewState()
}
