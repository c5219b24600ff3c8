/*
 * Watches the ID-number field of VerifyIDCardFragment. Each edit clears the fragment's error
 * message and enables the finish button only while the text is exactly six characters long;
 * PatchProxy checks can take over either step when a redirect is installed.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import android.text.Editable
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ui.SimpleTextWatcher

class IdNumberTextWatcher(private val fragment: VerifyIDCardFragment) : SimpleTextWatcher(){
    companion object {
        @JvmField
        var redirectFlag: ChangeQuickRedirect? = null
    }

    public override fun afterTextChanged(s: Editable?) {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf<Any?>(s), this, redirectFlag, false, 50182)
            if (v.isSupported) {
                return
            }
        }
        run {
            if (VerifyIDCardFragment.redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf<Any?>(), fragment, VerifyIDCardFragment.redirectFlag,
                        false, 50199)
                if (v.isSupported) {
                    return@run
                }
            }
            fragment.errorToast.visibility = View.GONE
            fragment.errorToast.text = ""
        }
        // Length must be exactly 6: "12345" disables the button, "123456" enables it, and a
        // seventh character disables it again.
        if (s!!.length == 6) {
            VerifyIDCardFragment.getBtnFinish(fragment).isEnabled = true
        } else {
            VerifyIDCardFragment.getBtnFinish(fragment).isEnabled = false
        }
    }
}
