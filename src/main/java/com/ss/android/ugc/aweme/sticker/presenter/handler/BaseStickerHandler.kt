package com.ss.android.ugc.aweme.sticker.presenter.handler

import android.view.View

/**
 * A handler of the sticker panel's host for one kind of sticker: it is told when the panel's view
 * is made, and starts following the panel's tab changes when the host asks it to.
 */
abstract class BaseStickerHandler {
    /** The panel's view was made; stickerView holds the stubs the handler inflates into. */
    open fun onViewCreated(stickerView: View) {}

    /** Starts following the panel's tab changes. */
    open fun observeTabChanges() {}
}
