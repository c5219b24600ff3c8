/*
 * Sets selected on the earliest beauty flagged default, or else on the first entry. It only marks
 * the flag and does not notify any manager.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * <pre>
 *     desc  : 只标记默认美颜为选中，没有默认项时标记第一个
 * </pre>
 */
object SelectDefaultComposerBeauty : Function1<List<ComposerBeauty>, Unit> {

  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun invoke(list: List<ComposerBeauty>) {
    if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 193148).isSupported) return
    val beauty = list.find { it.extra.default }
    if (beauty != null) {
      beauty.selected = true
    } else {
      // For an empty list, no beauty is marked.
      if (list.isNotEmpty()) {
        list[0].selected = true
      }
    }
  }
}
