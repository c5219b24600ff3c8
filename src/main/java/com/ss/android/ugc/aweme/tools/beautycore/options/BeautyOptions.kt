/*
 * Holds mutable display settings for a beauty option, which default to enabled, visible,
 * unselected, with a slider and no style.
 */
package com.ss.android.ugc.aweme.tools.beautycore.options

import com.ss.android.ugc.aweme.tools.beautydepencd.dialog.style.BeautyStyle

class BeautyOptions {
    var enabled = true
    var visible = true
    var selected = false
    var style: BeautyStyle? = null
    var showSlider = true
}
