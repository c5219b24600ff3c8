/*
 * A single shared click listener that forwards each click to ClickAgent.onClick, unless PatchProxy
 * redirects the call first.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ClickTrackingListener : View.OnClickListener {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 61265).isSupported) {
      return
    }
    ClickAgent.onClick(v)
  }
}
