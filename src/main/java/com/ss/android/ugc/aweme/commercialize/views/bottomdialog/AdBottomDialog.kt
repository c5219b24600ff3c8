/*
 * Base dialog in the CommerceAlertDialog style whose onCreate inflates the layout a subclass
 * returns from getLayoutId and then anchors the window to the bottom of the screen.
 */
package com.ss.android.ugc.aweme.commercialize.views.bottomdialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

abstract class AdBottomDialog(context: Context) : AppCompatDialog(context, R.style.CommerceAlertDialog) {


    /** 覆写这个方法返回Dialog的layout * */
    abstract fun getLayoutId(): Int

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When the hook reports isSupported, the whole body is skipped, including super.onCreate.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, redirect, false, 77016).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.setGravity(Gravity.BOTTOM)
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

}
