/*
 * Declares a component that reports tags, a count, an optional status, readiness and visibility,
 * can be enabled or reset, and accepts success, failure and screenshot callbacks.
 */
package com.ss.android.ugc.aweme.commerce.sdk.callback

import android.graphics.Bitmap
import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

interface CallbackApi {
  fun getTags(): Array<String>

  fun getCount(): Int

  fun getStatus(): Int?

  fun isReady(): Boolean

  fun isVisible(): Boolean

  fun setEnabled(enabled: Boolean): Unit

  fun reset(): Unit

  fun setResultCallbacks(successCallback: Function2<in Boolean, in Boolean, Unit>, failureCallback: Function2<in Int, in String, Unit>): Unit

  fun setScreenshotCallback(callback: Function4<in Int, in String, in Rect, in Bitmap, Unit>): Unit
  /**
   * Robust patch redirect for this interface; it stays null until something assigns it.
   */
  object PatchHolder {
    @JvmField var patchRedirect: ChangeQuickRedirect? = null
  }
  

}
