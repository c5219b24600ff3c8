/*
 * Stateless editor-action listener that consumes the Enter key in a text field and lets every
 * other editor action through unhandled.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.view.KeyEvent
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EnterKeyListener : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(textView, i, keyEvent), this, changeQuickRedirect, false, 158314)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Actions sent by the soft keyboard's action button arrive with a null KeyEvent, so they
        // fall through to the field's default handling.
        if (keyEvent == null) {
            return false
        }
        // Returning true consumes Enter, so the field does not insert a line break or run its own
        // action.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        return false
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
