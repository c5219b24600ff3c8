/*
 * Touch listener that takes focus away from text input and hides the soft keyboard whenever the
 * attached view is touched. It moves focus to the touched view, looks up the InputMethodManager
 * through a patchable static lookup, then hides the keyboard for that view's window.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideKeyboardTouchListener(activity: ProfileEditEnterpriseVerifyInfoActivity) : View.OnTouchListener {
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, motionEvent), this, changeQuickRedirect, false, 158321)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A view must be focusable, including in touch mode, before requestFocus can move focus
        // away from the edit text.
        if (view != null) view.setFocusable(true)

        if (view != null) view.setFocusableInTouchMode(true)

        if (view != null) view.requestFocus()

        // This is a static-style lookup with a null target, so its patch slot is
        // InputMethodServiceRedirect rather than this class.
        val serviceResult = PatchProxy.proxy(arrayOf<Any>(activity, Context.INPUT_METHOD_SERVICE), null, InputMethodServiceRedirect.changeQuickRedirect, true, 158320)
        (if (serviceResult.isSupported) {
            serviceResult.result
        } else {
            activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        } as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
        // Returning false leaves the touch unconsumed, so the view's own click and scroll handling
        // still runs.
        return false
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
