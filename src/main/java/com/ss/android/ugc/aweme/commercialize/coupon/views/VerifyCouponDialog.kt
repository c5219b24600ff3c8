/*
 * Shows a bottom sheet with a link to the coupon list, a link to the wallet and a close control.
 * The companion's show builds the sheet and displays it. onCreate then sizes the window, inflates
 * the layout and wires one click listener per control. Each listener keeps the dialog so it can
 * reach its activity and dismiss it. Both links navigate first and then close the sheet.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.views

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ss.android.ugc.aweme.R

class VerifyCouponDialog private constructor(val activity: Activity) :
    BottomSheetDialog(activity, R.style.VerifyCouponsDialog) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyInitForDisplay()
        setContentView(R.layout.coupon_no_enough_dialog_view)
        // initView must follow setContentView, because findViewById returns null before the layout
        // is set and the !! would then throw.
        initView()
    }

    private fun lazyInitForDisplay() {
        this.window?.apply {
            // The height is the screen height minus the status bar, for example 2340 - 80 = 2260
            // px, so the sheet fills everything below the status bar.
            val height = UIUtils.getScreenHeight(context) - UIUtils.getStatusBarHeight(context)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setGravity(Gravity.BOTTOM)
            attributes.gravity = Gravity.BOTTOM
        }
        setCanceledOnTouchOutside(true) // 设置点击外部可以消失
    }

    private fun initView() {
        // Each !! throws if the layout lacks that id.
        findViewById<DmtTextView>(R.id.tv_coupons_title)!!.setOnClickListener(OpenCouponListListener(dialog = this))
        findViewById<DmtTextView>(R.id.tv_lottery_title)!!.setOnClickListener(OpenWalletListener(dialog = this))
        findViewById<DmtTextView>(R.id.iv_close)!!.setOnClickListener(DismissDialogListener(dialog = this))
    }

    companion object CreatorForVerifyCouponDialog {
        /** Shows the sheet over activity (the constructor is private: the creator builds it). */
        @JvmStatic
        fun show(activity: Activity): VerifyCouponDialog = VerifyCouponDialog(activity).also { it.show() }
    }

    class DismissDialogListener(private val dialog: VerifyCouponDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class OpenWalletListener(private val dialog: VerifyCouponDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Navigation starts before dismiss and uses the activity stored in the dialog.
            CouponListActivity.openWallet(dialog.activity)
            dialog.dismiss()
        }
    }

    class OpenCouponListListener(private val dialog: VerifyCouponDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            CouponListActivity.openCouponList(dialog.activity)
            dialog.dismiss()
        }
    }
}
