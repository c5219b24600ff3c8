/*
 * Base class for bottom-sheet dialog fragments whose subclasses supply only a layout id. onCreate
 * applies the bottom dialog theme, and onCreateView inflates that layout once and hands back the
 * same root view on later calls. onActivityCreated registers a show listener that takes the
 * sheet's behavior and opens it fully expanded. onResume later switches the window to a
 * no-animation style after a short delay. Every override, and each anonymous listener, first asks
 * PatchProxy whether a replacement is registered through changeQuickRedirect and, if so, returns
 * without running its own body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.an
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.ReflectViewModelFactory
import com.ss.android.ugc.aweme.commerce.sdk.util.AnchorLogger

abstract class BaseBottomFragment : BottomSheetDialogFragment(), JediView, an {

    companion object {

        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class,
         * including the calls inside the anonymous Runnable and show listener.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var viewModelFactory: ReflectViewModelFactory = ReflectViewModelFactory()
    /**
     * Set only in onCreateView and kept across view recreation, so onResume depends on
     * onCreateView having run first.
     */
    lateinit var mRootView: View

    /**
     * Stays null until the dialog has been shown and its design_bottom_sheet container was found.
     */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    abstract fun getLayoutId(): Int

    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 67294).isSupported) {
            return
        }
        super.onResume()
        try {
            // Runs 300 ms after resume and reaches the window through null-safe calls, because the
            // fragment may no longer have a dialog or window by then.
            mRootView.postDelayed(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 67265).isSupported) {
                        return
                    }
                    dialog?.window?.setWindowAnimations(R.style.NoAnimDialogTheme)
                }
            }, 300)
        } catch (e: Exception) {
            // This also catches the error thrown when mRootView is read before onCreateView set
            // it; the failure is logged, not rethrown.
            AnchorLogger.CommerceLogger.logError(e.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 67274)
        if (result.isSupported) {
            return result.result as View?
        }
        // Inflating only once means a recreated fragment view reuses the same hierarchy, along
        // with whatever state it holds.
        if (!::mRootView.isInitialized) {
            mRootView = inflater.inflate(getLayoutId(), container, false)
        }
        // Detach the reused root view from its previous parent
        val parentView = mRootView.parent as? ViewGroup
        // A View can have only one parent, so returning the reused root while it is still attached
        // elsewhere would make the container's addView throw IllegalStateException.
        parentView?.removeView(mRootView)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 67278).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The sheet container exists only once the dialog is shown, so its behavior is looked up
        // in the show listener rather than here.
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialogInterface: DialogInterface?) {
                if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface), this, changeQuickRedirect, false, 67261).isSupported) {
                    return
                }
                // This cast throws ClassCastException if the fragment's dialog is not a
                // BottomSheetDialog.
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    // With skipCollapsed set, dragging down from expanded goes straight to hidden
                    // and skips the peek height, which relies on isHideable being true below.
                    bottomSheetBehavior?.skipCollapsed = true
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior?.isHideable = true
                }
            }
        })
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 67298).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 67286).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 67266).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialogTheme)
    }
}
