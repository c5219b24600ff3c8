/*
 * Calls the fragment's onSheetHidden when a CompatFrameLayout invokes its dispatch callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.content.DialogInterface

class DismissAction(val listener: DialogShowListener, val dialog: DialogInterface) :
    () -> Unit {
    override fun invoke() {
        listener.fragment.onSheetHidden()
    }
}
