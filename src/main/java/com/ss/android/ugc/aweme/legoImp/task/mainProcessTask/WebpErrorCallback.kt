/*
 * Reports webp errors as a logged event, passing the error code both as the event value and as a
 * parameter, alongside a fixed info message, the product tag and the description.
 */
package com.ss.android.ugc.aweme.legoImp.task.mainProcessTask

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.webpcompat.IWebpErrorCallback

object WebpErrorCallback : IWebpErrorCallback {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun onWebpError(code: Int, desc: String?) {
    if (PatchProxy.proxy(arrayOf(code, desc), this, changeQuickRedirect, false, 130536).isSupported) {
      return
    }
    val builder: EventMapBuilder = EventMapBuilder.newBuilder()
    builder.appendParam("info", "WebpCompat have some Exception!").appendParam("product", "douyin").appendParam("errorCode",
        code).appendParam("errorDesc", desc)
    EventLogger.logEvent("type_log_webp_error", code, builder.build())
  }
}
