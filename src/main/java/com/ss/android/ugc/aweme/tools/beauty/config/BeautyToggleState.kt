/*
 * Mutable flags for one beauty toggle, plus its optional BeautyOption. By default the toggle is
 * visible, enabled and expanded, but unselected and unhighlighted.
 */
package com.ss.android.ugc.aweme.tools.beauty.config

import com.ss.android.ugc.aweme.tools.beauty.data.option.BeautyOption

class BeautyToggleState {
    @JvmField
    var visible: Boolean = true

    @JvmField
    var enabled: Boolean = true

    @JvmField
    var selected: Boolean = false

    @JvmField
    var option: BeautyOption? = null

    @JvmField
    var expanded: Boolean = true

    @JvmField
    var highlighted : Boolean = false
}
