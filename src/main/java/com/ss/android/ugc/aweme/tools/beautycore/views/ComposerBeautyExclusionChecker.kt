/*
 * Disables a ComposerBeauty when the listener's resolve reports it as excluded. A beauty with no
 * extra is checked once with an empty tag. Any other beauty is checked once per item tag, and a
 * single excluded tag disables the whole beauty. The code only ever sets enable to false and does
 * nothing without a beautyViewListener.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautycore.constant.ExclusiveFlag
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

class ComposerBeautyExclusionChecker(private val viewImpl: ComposerBeautyViewImpl) :
    (ComposerBeauty) -> Unit {
    override fun invoke(beauty: ComposerBeauty) {
        if (PatchProxy.proxy(
                arrayOf(beauty),
                this,
                changeQuickRedirect,
                false,
                193361
            ).isSupported
        ) return

        if (beauty.extra.isNone()) {
            viewImpl.beautyViewListener?.let {
                // A result counts as excluded only if it has exactly two entries, the first 0 and
                // the second ExclusiveFlag.EXCLUDE.flag. So [0, EXCLUDE.flag] disables, while [1,
                // EXCLUDE.flag] or null does not.
                it.resolve(beauty.effect.unzipPath, "")?.takeIf {
                    it.size == 2 && it[0] == 0 && it[1] == ExclusiveFlag.EXCLUDE.flag
                }?.let {
                    beauty.enable = false
                }
            }

            // Returning here keeps beauties without extra from also running the per-item checks.
            return
        }

        // A null items list means no check runs and enable is left as it was.
        beauty.beautifyExtra.items?.forEach {
            viewImpl.beautyViewListener?.let { listener ->
                listener.resolve(beauty.effect.unzipPath, it.tag)?.takeIf {
                    it.size == 2 && it[0] == 0 && it[1] == ExclusiveFlag.EXCLUDE.flag
                }?.let {
                    beauty.enable = false
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
