/*
 * Moves the nav button as the page offset value changes, but only for non-third-party state on
 * screen type 1. It stores the value in the fragment's lastOffset for the next step.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NavBtnOffsetUpdater(
    private val fragment: AnchorV3LeftFragment,
    private val value: Float
) : Function1<GoodDetailV3State, Unit> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: GoodDetailV3State) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 66191).isSupported) {
            return
        }
        if (state.isThirdParty || fragment.screenType != 1) {
            return
        }
        when (value) {
            0f -> {
                fragment.navBtnProvider?.invoke()?.offsetBy(500f)
            }
            1f -> {
                fragment.navBtnProvider?.invoke()?.offsetBy(-500f)
            }
            else -> {
                val lastOffset = fragment.lastOffset
                // Moving from a last offset of 0.2 to 0.4 shifts the button by (0.2 - 0.4) * 501,
                // about -100.
                fragment.navBtnProvider?.invoke()?.offsetBy((lastOffset - value) * 501f)
            }
        }
        fragment.lastOffset = value
    }
}
