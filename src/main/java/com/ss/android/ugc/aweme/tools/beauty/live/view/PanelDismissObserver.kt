/*
 * Resets the beauty panel when the observed Boolean turns true. It writes false back through
 * setPanelVisible and selects tab 0.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.LiveBeautyEffectState

/**
 * 收到 true 时清除标记，并将面板切回第一个 tab
 */
internal class PanelDismissObserver(
    private val viewModel: LiveBeautyEffectState,
    private val fragment: LiveBeautyFragment
) : Observer<Boolean> {

    override fun onChanged(visible: Boolean?) {
        // Null and false are ignored.
        if (visible == true) {
            viewModel.setPanelVisible(false)
            // Tab selection is skipped if the panel is null.
            fragment.panel?.selectIndex(0)
        }
    }
}
