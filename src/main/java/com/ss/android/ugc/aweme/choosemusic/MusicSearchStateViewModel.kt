package com.ss.android.ugc.aweme.choosemusic

import com.meituan.robust.ChangeQuickRedirect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The music picker's search state shared by its pages: whether the keyboard shows. */
class MusicSearchStateViewModel : ViewModel() {
    private val keyboardShowing = MutableLiveData<Boolean>()

    fun getKeyboardShowingLiveData(): MutableLiveData<Boolean> = keyboardShowing

    /** Asks the search page to hide the keyboard. */
    fun dismissKeyboard() {
        keyboardShowing.value = false
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
