/*
 * Handles a debounced tap on the fragment's cancel control by hiding the tip layout and then
 * letting the fragment refresh its views.
 */
package com.ss.android.ugc.aweme.moments.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.DebouncedClickListener

class CancelClickListener(private val fragment: ChooseMomentFragment) : DebouncedClickListener() {

  override fun onDebouncedClick(v: View) {
    // Skips everything when PatchProxy reports the call as handled.
    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 140892).isSupported) return

    fragment.run {
      tipLayout().visibility = View.GONE
      updateViews()
    }
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
