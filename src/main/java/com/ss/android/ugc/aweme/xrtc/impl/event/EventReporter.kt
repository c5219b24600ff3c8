/*
 * Forwards each event the listener receives to AppLogNewUtils.onEventV3 with its name and JSON
 * parameters unchanged, unless PatchProxy reports support first, in which case nothing is
 * reported.
 */
package com.ss.android.ugc.aweme.xrtc.impl.event

import com.bytedance.android.xferrari.event.listener.XQEventListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

class EventReporter : XQEventListener {

  override fun onEvent(eventName: String, params: JSONObject) {
    if (PatchProxy.proxy(arrayOf(eventName, params), this, changeQuickRedirect, 
      false, 203037).isSupported) {
      return
    }
    AppLogNewUtils.onEventV3(eventName, params)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
