/*
 * A no-argument action that tells the view's category view model to load categories, letting the
 * view pass category loading around as a plain Function0 callback.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class LoadStickersAction(private val view: AbstractStickerView) : Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                187644
            ).isSupported
        ) {
            return
        }
        view.categoryViewModel.loadCategories()
    }
}
