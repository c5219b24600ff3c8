/*
 * Handles the confirm dialog: a positive answer tracks "confirm" and closes the panel, and a
 * negative one tracks "cancel" and leaves the panel open.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.tools.beauty.dialog.DialogProvider

private class ConfirmDialogListener(private val presenter: BeautyPanelPresenter) :
    DialogProvider.DialogActionListener {
    override fun onPositive() {
        presenter.view.beautyOnInteractListener
        presenter.view.beautyBuried?.track("confirm")
        presenter.dismissPanel()
    }

    override fun onNegative() {
        presenter.view.beautyOnInteractListener
        presenter.view.beautyBuried?.track("cancel")
    }
}
