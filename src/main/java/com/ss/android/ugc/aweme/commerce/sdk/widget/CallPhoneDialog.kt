/*
 * Bottom dialog that lists a phone-consult row above a cancel row in a white, rounded, vertical
 * layout. One lazily built layout is shared: onCreate sets it as the content and adds the rows,
 * while createContentView and getContentHeight hand the same instance to the base class. Tapping a
 * row runs its action and then dismisses the dialog. The dial action opens the dialer with the
 * number filled in and logs a tracking event using the detail view model. The accessor and wrapper
 * classes delegate to these members.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.CommodityTracker
import com.ss.android.ugc.aweme.commerce.sdk.base.BaseBottomDialog
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources

class CallPhoneDialog(context: Context, val fragment: Fragment, val goodDetailVm: GoodDetailV3VM) :
    BaseBottomDialog(context) {

    /**
     * Lazy, so whichever of onCreate or the base class reads it first builds it, and both get the
     * same instance.
     */
    val contentLayout: LinearLayout by lazy { buildContentLayout(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentLayout)
        initViews()
    }

    override fun createContentView(): View {
        return contentLayout
    }

    override fun getContentHeight(): Int {
        // measuredHeight stays 0 until the layout has been measured, so an earlier call gets 0.
        return contentLayout.measuredHeight
    }

    private fun buildContentLayout(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            background = createCornerShape(20f, Color.WHITE, false)
        }
    }

    private fun initViews() {
        val phone = "4000000000"

        contentLayout.addView(createItemView("电话咨询：$phone", DialAction(phone, this)))
        contentLayout.addView(createItemView("取消", DismissAction(this)))
    }

    /**
     * The height is dp converted to pixels and truncated. For example, 0.5dp at density 2 gives 1
     * px, but 0.4dp gives 0.8, which becomes 0 px.
     */
    fun createDivider(thicknessDp: Float, @ColorRes colorRes: Int): View {
        return View(context).apply {
            setBackgroundColor(CommerceResources.getColor(context, colorRes))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dip2Px(context, thicknessDp).toInt()
            )
        }
    }

    /**
     * Each row is 56dp tall and full width. Its text size is set in dip, so it does not follow the
     * user's font-scale setting.
     */
    fun createItemView(text: String, action: () -> Unit): View {
        return DmtTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(context, 56f)
                    .toInt()
            )
            gravity = Gravity.CENTER
            setTextColor(CommerceResources.getColor(context, R.color.goods_dialog_item_text))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            this.text = text
            setOnClickListener {
                // The action runs before dismiss, so it can still use the dialog's context.
                action.invoke()
                dismiss()
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. No call is placed, so no call
     * permission is needed.
     */
    class DialAction(private val phone: String, private val dialog: CallPhoneDialog) :
        () -> Unit {
        override fun invoke() {
            dialog.let {
                val intent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).apply {
                        // NEW_TASK allows the start even when the dialog's context is not an
                        // activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                // If no app handles the intent, startActivity throws. The exception propagates and
                // the tracking call below never runs.
                it.context.startActivity(intent)
            }
            CommodityTracker.trackWithVm("dial_consult_btn", dialog.goodDetailVm)
        }
    }

    /**
     * Dismisses the dialog. After this, the row's click handler calls dismiss again.
     */
    class DismissAction(private val dialog: CallPhoneDialog) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
        }
    }

    /** The dialog's rows. */
    val container: LinearLayout
        get() = contentLayout

    /** The page the dialog was opened from. */
    val hostFragment: Fragment
        get() = fragment

    /** A row that runs action when tapped (the dialog then closes). */
    fun createItem(text: String, action: () -> Unit): View = createItemView(text, action)

    /** Dials phone: the row of one of the merchant's numbers. */
    class CallClickAction(phone: String, dialog: CallPhoneDialog) : () -> Unit {
        // Builds one DialAction at construction and reuses it, so this path dials and tracks
        // exactly like the phone row.
        private val dial = DialAction(phone, dialog)
        override fun invoke() = dial.invoke()
    }

    /** Closes the dialog: its cancel row. */
    class CancelClickAction(dialog: CallPhoneDialog) : () -> Unit {
        /**
         * Wraps a single DismissAction, so this path closes the dialog exactly like the cancel
         * row.
         */
        private val dismiss = DismissAction(dialog)
        override fun invoke() = dismiss.invoke()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
