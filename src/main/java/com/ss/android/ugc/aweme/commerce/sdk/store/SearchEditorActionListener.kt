/*
 * Turns the keyboard's search action in a text field into a call to StoreSearchActivity.search(),
 * while letting an installed Robust patch replace both the handling and its return value.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class SearchEditorActionListener(private val activity: StoreSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(textView, i, keyEvent), this, changeQuickRedirect, false, 70051)
        if (result.isSupported) {
            // The patch's own result decides whether the action counts as consumed.
            return result.result as Boolean
        }
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.search()
        }
        // Returns false even after a search, so this handler never reports the action as consumed,
        // and other IME actions do nothing.
        return false
    }

    companion object {
        // Robust hotfix hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
