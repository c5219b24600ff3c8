package com.ss.android.ugc.aweme.music.ui

import android.widget.Toast

/** Shows the music pages' toasts. */
object ItemHost {
    @JvmStatic
    fun showToast(toast: Toast) {
        toast.show()
    }
}
