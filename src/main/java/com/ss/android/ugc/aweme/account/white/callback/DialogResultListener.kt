package com.ss.android.ugc.aweme.account.white.callback

import androidx.fragment.app.DialogFragment

/** Hears the button (which) pressed in a dialog fragment; listeners implement either name. */
interface DialogResultListener {
    fun onDialogButtonClick(fragment: DialogFragment, which: Int) {
        onDialogResult(fragment, which)
    }

    fun onDialogResult(dialog: DialogFragment, which: Int) {
    }
}
