/*
 * Dialog click listener whose onClick ignores both the dialog and the pressed button.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
