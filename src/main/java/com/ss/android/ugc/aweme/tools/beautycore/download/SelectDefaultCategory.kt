/*
 * Marks the category to show first: the earliest one flagged default in its extra, or else the
 * first category. It only sets the selected flag, and any other category's flag is left unchanged.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory

/**
 * <pre>
 *     desc  : 选中默认分类逻辑
 * </pre>
 */
object SelectDefaultCategory : Function1<List<BeautyCategory>, Unit> {

  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun invoke(categories: List<BeautyCategory>) {
    if (PatchProxy.proxy(arrayOf(categories), this, changeQuickRedirect, false, 193149).isSupported) return
    val category = categories.find {
      it.beautyCategoryExtra.default
    }
    if (category != null) {
      category.selected = true
    } else {
      // An empty category list leaves everything unselected.
      if (categories.isNotEmpty()) {
        categories[0].selected = true
      }
    }
  }
}
