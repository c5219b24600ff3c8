/*
 * Forwards taps on the title bar's end button to the activity's handleBack; start-button taps do
 * nothing.
 */
package com.ss.android.ugc.aweme.mobile

import android.view.View
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener internal constructor(private val activity: EditProfileActivityV3) : TitleBarClickListener {
  companion object {
    var patchRedirect: ChangeQuickRedirect? = null

  }

  override fun onStartButtonClick(view: View) {}

  override fun onEndButtonClick(view: View) {
    val patch = patchRedirect
    // If PatchProxy reports the call as supported, it returns here and handleBack is not reached.
    if (PatchProxy.proxy(arrayOf<Any>(view), this, patch, false, 140525).isSupported) {
      return
    }
    activity.handleBack()
  }
}
