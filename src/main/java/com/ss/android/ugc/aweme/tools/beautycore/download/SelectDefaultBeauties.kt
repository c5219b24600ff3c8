/*
 * Picks the beauty to select in a list: the first one flagged default, or else the first entry.
 * Unlike SelectDefaultComposerBeauty, it also tells the manager through onBeautySelected and then
 * updateSelectedBeauty.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * <pre>
 *     desc  : 选中默认美颜逻辑，没有默认项时选中第一个
 * </pre>
 */
internal class SelectDefaultBeauties(
  private val manager: BeautyEffectManager
) : (List<ComposerBeauty>) -> Unit {

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(list: List<ComposerBeauty>) {
    if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 193147).isSupported) return
    // find returns the earliest default, so when several beauties are flagged only that one is
    // selected. The other entries' selected flags are left as they were.
    val beauty = list.find { it.extra.default }
    if (beauty != null) {
      beauty.selected = true
      manager.onBeautySelected(beauty)
      manager.updateSelectedBeauty(beauty)
    } else {
      // An empty list selects nothing and makes no manager calls.
      if (list.isNotEmpty()) {
        list[0].selected = true
        manager.onBeautySelected(list[0])
        manager.updateSelectedBeauty(list[0])
      }
    }
  }

}
