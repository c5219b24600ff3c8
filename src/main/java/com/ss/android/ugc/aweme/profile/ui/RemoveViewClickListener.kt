/*
 * Click listener that removes the clicked view from the nickname supplementary view and then
 * refreshes it, unless a patch redirect handles the call first.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 移除对应视图的回调
 */
class RemoveViewClickListener(
  val supplementaryView: NicknameSupplementaryView,
  val text: String
) : NicknameSupplementaryView.OnViewClickListener {
  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }

  override fun onClick(view: View) {
    // This listener's own redirect is checked first; a handled call skips the removal entirely.
    if (PatchProxy.proxy(arrayOf<Any?>(view), this, quickRedirect, false, 158127).isSupported) {
      return
    }
    // Removal and refresh are both skipped when the supplementary view's redirect handles the
    // call.
    if (!PatchProxy.proxy(arrayOf<Any?>(view), supplementaryView, NicknameSupplementaryView.quickRedirect, false, 158146).isSupported) {
      supplementaryView.removeView(view)
      supplementaryView.refresh()
    }
  }
}
