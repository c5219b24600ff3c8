/*
 * Dismisses the dialog on any button press, as one shared stateless listener.
 */
package com.ss.android.ugc.aweme.account.white.unusablecheck

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
