/*
 * Shared dialog button listener that dismisses whichever dialog was clicked, whatever the button.
 */
package com.ss.android.ugc.aweme.lab

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
