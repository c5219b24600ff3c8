/*
 * Builds one view per holder on first use and returns that same view on every later call, so a
 * pager can add it again after removing it. Subclasses supply the view through inflateView, which
 * runs only on the first getView call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public abstract class DetailHolder(@JvmField val mContext: Context) {

    private var rootView: View? = null

    fun getView(): View {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66611)
        if (result.isSupported) {
            return result.result as View
        }
        // Later calls detach the cached view from its old parent first, because a view that still
        // has a parent cannot be added to another one.
        if (rootView == null) {
            rootView = inflateView(LayoutInflater.from(mContext))
        } else {
            // Detach the cached view so it can be attached again.
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView!!
    }

    abstract fun inflateView(layoutInflater: LayoutInflater): View

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
