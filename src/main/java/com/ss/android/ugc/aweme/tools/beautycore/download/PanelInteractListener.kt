/*
 * Passes the beauty dialog's reset and dismiss events to the view's interaction listener through
 * the presenter. On reset, after the clear notification, the presenter restores default selections
 * and values and refreshes the panel.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.widget.dialog.BeautyDialog

/**
 * 美颜面板交互监听器处理器
 */
class PanelInteractListener(
    private val presenter: BeautyPanelPresenter
) : BeautyDialog.Listener {

    override fun onReset() {
        // A supported patch proxy result ends the call here, before any listener is told.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193069).isSupported) {
            return
        }
        presenter.beautyViewImpl.beautyOnInteractListener?.onClear()
        presenter.beautyViewImpl.beautyBuried
        // This re-applies defaults, refreshes the bars and sets the clear button's state.
        presenter.restoreSelection()
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193070).isSupported) {
            return
        }
        presenter.beautyViewImpl.beautyOnInteractListener?.onDismiss()
        presenter.beautyViewImpl.beautyBuried
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
