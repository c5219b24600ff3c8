/*
 * Hosts the beauty core's composer panel in a dialog pinned to the bottom edge, spanning the
 * screen width and wrapping its content height.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl

/** The composer beauty panel in a dialog at the bottom of the screen. */
class BeautyPanelDialog(context: Context, source: BeautyController) : Dialog(context) {
    val beautyViewImpl = ComposerBeautyViewImpl(context, source)

    init {
        val container = FrameLayout(context)
        setContentView(container)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The panel view draws into this empty frame, which is the dialog's whole content.
        beautyViewImpl.setContainer(container)
    }
}
