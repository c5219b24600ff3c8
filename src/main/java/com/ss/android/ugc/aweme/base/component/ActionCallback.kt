package com.ss.android.ugc.aweme.base.component

/** A flow's outcome that runs one action when it ends OK (a login, say) and nothing when it is cancelled. */
class ActionCallback(private val action: () -> Unit) : ResultCallback {
    override fun onResultOK() {
        action()
    }
}
