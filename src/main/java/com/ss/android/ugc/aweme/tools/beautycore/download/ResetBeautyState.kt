/*
 * Returns a beauty to its unapplied panel state: unselected, with no dot, out of the composer
 * nodes, at progress 0, and enabled.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

object ResetBeautyState : Function1<ComposerBeauty, Unit> {
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun invoke(beauty: ComposerBeauty) {
    if (PatchProxy.proxy(arrayOf(beauty), ResetBeautyState, changeQuickRedirect, false, 193125).isSupported) {
      return
    }
    beauty.selected = false
    beauty.showDot = false
    beauty.setAdd2Nodes(false)
    beauty.progressValue = 0
    beauty.enable = true
  }
}
