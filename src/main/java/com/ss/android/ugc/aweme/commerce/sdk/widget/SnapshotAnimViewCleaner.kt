/*
 * Provides the detach step for SnapshotAnimView. Because the view's override skips super,
 * cleanupView is where the parent's onDetachedFromWindow actually runs, through detachSuper.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import com.ss.android.ugc.aweme.lancet.LancetViewHelper

/**
 * 视图分离时先执行父类的 onDetachedFromWindow，再交给 lancet 处理
 */
object SnapshotAnimViewCleaner {

    @JvmStatic
    fun cleanupView(view: SnapshotAnimView) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(view), null, changeQuickRedirect, true, 70683).isSupported) return
        view.detachSuper()
        LancetViewHelper.onViewDetached(view)
    }

    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
}
