/*
 * Turns off a ComposerBeauty when the listener's exclusive flags mark it as excluded, checking
 * once with an empty tag when it has no extra, or once per extra item tag otherwise.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beauty.effect.BeautyExcludeFlag

class ExclusiveBeautyChecker internal constructor(
    private val impl: ComposerBeautyViewImpl
) : Function1<ComposerBeauty, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(beauty: ComposerBeauty) {
        if (PatchProxy.proxy(arrayOf<Any>(beauty), this, changeQuickRedirect, false, 192893).isSupported) {
            return
        }
        if (beauty.extra.isNone) {
            // A result disables the beauty only with exactly two entries, 0 then
            // BeautyExcludeFlag.EXCLUDE.flag; [0, EXCLUDE.flag] sets enable false, while [1,
            // EXCLUDE.flag] leaves it unchanged.
            impl.beautyViewListener?.getExclusiveFlags(beauty.effect.unzipPath, "")
                ?.takeIf { it.size == 2 && it[0] == 0 && it[1] == BeautyExcludeFlag.EXCLUDE.flag }
                ?.apply {
                    beauty.enable = false
                }
        } else {
            // One excluded item disables the whole beauty; nothing here sets enable back to true,
            // and null items or listener skip the check.
            beauty.beautifyExtra.items?.forEach { bean ->
                impl.beautyViewListener?.getExclusiveFlags(beauty.effect.unzipPath, bean.tag)
                    ?.takeIf { it.size == 2 && it[0] == 0 && it[1] == BeautyExcludeFlag.EXCLUDE.flag }
                    ?.apply {
                        beauty.enable = false
                    }
            }
        }
    }
}
