/*
 * Handles a debounced tap on the moments agreement by working through the owning
 * ChooseMomentFragment inside run, so its members are read directly. It clears the first-click
 * flag in storage and hides the agreement layout. It then starts recognition with a thread count
 * from an A/B setting, sets the recognition state and refreshes the views. Last, it enables
 * moments and logs a click event with the shoot context.
 */
package com.ss.android.ugc.aweme.moments.view

import android.view.View
import com.bytedance.ies.abmock.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.DebouncedClickListener
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.moments.settings.MomentsStorage
import com.ss.android.ugc.aweme.moments.settings.MomentsThreadCount
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder

class AgreeClickListener(val momentsFragment: ChooseMomentFragment) : DebouncedClickListener() {
  override fun onDebouncedClick(v: View) {
    // A supported PatchProxy result replaces the whole body, so nothing below runs.
    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 140891).isSupported) return
    momentsFragment.run {
      val storage = momentsStorage
      if (!PatchProxy.proxy(arrayOf<Any?>(), storage, MomentsStorage.changeQuickRedirect, false, 140862).isSupported) {
        storage.store.storeBoolean("first_click_agreement", false)
      }
      agreementLayout().visibility = View.GONE
      // Falls back to 3 threads when the experiment gives no value.
      val threadCount = ABTestManager.getInstance().getIntValue(MomentsThreadCount::class.java, "moments_thread_count", 3)
      momentsController().startRecognition(threadCount, 0.75f)
      recognitionState = 1
      updateViews()
      momentsController().setMomentsEnable(true)
      val params = EventParamsBuilder.newBuilder()
      params.appendParam("enter_from", "video_shoot_page")
      params.appendParam("shoot_way", creationContext?.shootWay ?: "")
      params.appendParam("creation_id", creationContext?.creationId ?: "")
      EventLogger.logEvent("click_moment_agree", params.paramMap)
    }
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
