/*
 * Shared singleton dialog button listener that closes the dialog on any button, whichever one was
 * pressed.
 */
package com.ss.android.ugc.aweme.mobile.v3.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener : DialogInterface.OnClickListener {
  var patchRedirect: ChangeQuickRedirect? = null

  override fun onClick(dialog: DialogInterface, which: Int) {
    val patch = patchRedirect
    // A supported PatchProxy result returns early and leaves the dialog open.
    if (PatchProxy.proxy(arrayOf<Any>(dialog, which), this, patch, false, 140574).isSupported) {
      return
    }
    dialog.dismiss()
  }
}
