/*
 * Handles a tap on the preview page's full-reduction entry. It first reports a click event built
 * from the activity's current goods, user and navigation fields. It then builds a
 * FullReductionDialog for the commodity, fills it with the info entries and shows it. A dismiss
 * callback given to the dialog reports the same set of fields again as a dialog event. When the
 * PatchProxy check for the dialog setup reports isSupported, the callback and text are not set
 * here, and the dialog is shown as it is.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.FullReductionClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.FullReductionDialogEvent
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.FullReductionDialog

class FullReductionClickListener(
    private val activity: PreviewActivity,
    private val commodityName: String,
    private val infoList: List<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // When the proxy reports isSupported, the listener returns at once, so there is no
        // ClickAgent call, no event and no dialog.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 68427).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        val event = FullReductionClickEvent()
        event.userId = activity.mUserId
        event.promotionId = activity.mDisplayGood.promotionId
        // This event takes commodityType as a string, whereas CommentModuleShowEvent in the
        // refresh action takes it unconverted.
        event.commodityType = activity.mDisplayGood.commodityType.toString()
        event.productId = activity.mDisplayGood.productId
        event.sourcePage = activity.sourcePage
        event.enterMethod = activity.enterMethod
        event.groupId = activity.groupId
        event.previousPage = activity.commerceDetail?.previousPage
        // A null enterJson leaves previousEnterMethod null, because of the safe call.
        event.previousEnterMethod = activity.enterJson?.optString("enter_method")
        event.pageName = "product_detail"
        event.followStatus = activity.mUserInfo.followStatus
        event.report()
        val dialog = FullReductionDialog(activity, commodityName)
        // The lambda reads the activity fields when the dialog is dismissed, not at click time, so
        // values changed while the dialog is open are the ones reported.
        val onDialogDismiss: () -> Unit = {
            val dialogEvent = FullReductionDialogEvent()
            dialogEvent.userId = activity.mUserId
            dialogEvent.promotionId = activity.mDisplayGood.promotionId
            dialogEvent.commodityType = activity.mDisplayGood.commodityType.toString()
            dialogEvent.productId = activity.mDisplayGood.productId
            dialogEvent.sourcePage = activity.sourcePage
            dialogEvent.enterMethod = activity.enterMethod
            dialogEvent.groupId = activity.groupId
            dialogEvent.previousPage = activity.commerceDetail?.previousPage
            dialogEvent.previousEnterMethod = activity.enterJson?.optString("enter_method")
            dialogEvent.pageName = "product_detail"
            dialogEvent.followStatus = activity.mUserInfo.followStatus
            dialogEvent.report()
        }
        // The dismiss callback and the info text are set only when this proxy check is not
        // supported.
        if (!PatchProxy.proxy(arrayOf<Any>(infoList, onDialogDismiss), dialog, FullReductionDialog.c, false, 68770).isSupported) {
            val infoBuilder = StringBuilder()
            val count = infoList.size
            dialog.onDialogDismiss = onDialogDismiss
            // Entries are joined with a full-width semicolon, none after the last one.
            infoList.forEachIndexed { index, item ->
                if (count - 1 == index) {
                    // For example, entries ["a", "b", "c"] give "a；b；c", and a single entry is
                    // shown with no separator.
                    infoBuilder.append(item)
                } else {
                    infoBuilder.append(item)
                    infoBuilder.append("；")
                }
            }
            dialog.findViewById<DmtTextView>(R.id.full_reduction_info).text = infoBuilder.toString()
        }
        // Whether the activity is finishing is passed along, so showSafely can decide whether to
        // show the dialog at all.
        dialog.showSafely(activity.isFinishing)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
