package com.ss.android.ugc.aweme.account.white.common

import androidx.fragment.app.Fragment

/** The screen checks of ScreenAdaptKt.kt under the names some pages call them by. */
object ScreenAdaptKt {
    /** The keyboard comes up by itself only on screens of at least 1080x1920. */
    @JvmStatic
    fun shouldShowKeyboard(fragment: Fragment): Boolean = fragment.needAutoShowKeyboardBy1080And1920()

    /** Small screens (at most 1136 high) move the page when the keyboard comes up. */
    @JvmStatic
    fun shouldAdjustForKeyboard(fragment: Fragment): Boolean = fragment.needToAdaptSmallScreen()
}
