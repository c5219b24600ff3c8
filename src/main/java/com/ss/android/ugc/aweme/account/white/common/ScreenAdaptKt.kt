/*
 * Screen-size checks for fragments, where one flags small screens by height alone and the others
 * need both width and height to reach a threshold pair.
 */
package com.ss.android.ugc.aweme.account.white.common

import androidx.fragment.app.Fragment
import com.bytedance.common.utility.UIUtils

internal fun Fragment.needToAdaptSmallScreen(): Boolean {
    return UIUtils.getScreenHeight(context) <= 1136
}

internal fun Fragment.needAutoShowKeyboardBy720And1280(): Boolean {
    // Both bounds must hold, so a 720x1200 screen returns false.
    return UIUtils.getScreenWidth(context) >= 720 && UIUtils.getScreenHeight(context) >= 1280
}

internal fun Fragment.needAutoShowKeyboardBy1080And1920(): Boolean {
    return UIUtils.getScreenWidth(context) >= 1080 && UIUtils.getScreenHeight(context) >= 1920
}

/** The same checks for callers that pass the fragment. */
@JvmName("needToAdaptSmallScreenOf")
internal fun needToAdaptSmallScreen(fragment: Fragment): Boolean = fragment.needToAdaptSmallScreen()

/**
 * A distinct JVM name is required because an extension on Fragment and a plain function taking a
 * Fragment compile to the same static signature.
 */
@JvmName("needAutoShowKeyboardBy1080And1920Of")
internal fun needAutoShowKeyboardBy1080And1920(fragment: Fragment): Boolean = fragment.needAutoShowKeyboardBy1080And1920()
