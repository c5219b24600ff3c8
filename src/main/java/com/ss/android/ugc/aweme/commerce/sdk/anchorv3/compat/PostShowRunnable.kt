/*
 * Posted to the sheet view after setup, so onSheetShown runs on a later message-loop turn.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.content.DialogInterface

class PostShowRunnable constructor(
    private val listener: DialogShowListener,
    private val dialog: DialogInterface
) : Runnable {

    override fun run() {
        listener.fragment.onSheetShown()
    }
}
