/*
 * Maps the settings screen's title bar taps to actions: back finishes the activity, and the
 * secondary, tertiary and menu buttons do nothing.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.widget.ImTextTitleBar

class TitleBarClickHandler internal constructor(private val activity: GroupManagerSettingActivity) : ImTextTitleBar.TitleBarListener {
    override fun onBackClick() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 120304).isSupported) return
        activity.finish()
    }

    override fun onTertiaryClick() {
        // Apart from the redirect check these two handlers have no body, so their taps have no
        // effect here.
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 120303).isSupported) return
    }

    override fun onSecondaryClick() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 120305).isSupported) return
    }

    override fun onMenuClick() {
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
