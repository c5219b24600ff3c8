/*
 * Refreshes a ShadowLoginActivity's content, then on Lollipop and later runs its decor view's
 * pre-draw listeners at once. When the Robust redirect supports the call, it replaces both steps.
 */
package com.ss.android.ugc.aweme.commerce.sdk.login

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ShadowLoginActivityPreDraw {
        
  @JvmStatic fun dispatchPreDraw(activity: com.ss.android.ugc.aweme.commerce.sdk.login.ShadowLoginActivity): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(activity), null, patchRedirect, true, 68220).isSupported) {
      return 
    }
    // Refreshing first lets those listeners see the new content.
    activity.refreshContent()

    // Forces a pre-draw pass on the decor view; any failure is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      try {
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
      } catch (ignored: Throwable) {
      }
    }
  }
  @JvmField var patchRedirect: ChangeQuickRedirect? = null
}
