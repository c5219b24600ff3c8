/*
 * Handles the result of loading a challenge task's shopping cart detail. A failure sets the status
 * view's error flag and shows a toast. A null detail clears the flag but shows the same toast. A
 * real detail either opens a NationalTaskDialog whose action button gets a
 * TaskDialogConfirmListener, or, when no dialog is needed, marks the task to add an anchor and
 * tells the fragment.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.google.common.util.concurrent.FutureCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.ui.dialog.NationalTaskDialog
import com.ss.android.ugc.aweme.discover.model.CommerceChallengeTask
import com.ss.android.ugc.aweme.discover.model.CommerceShoppingCartDetail

/**
 * 任务详情数据加载回调
 */
class TaskDetailCallback internal constructor(
    internal val fragment: ChallengeDetailFragment,
    internal val task: CommerceChallengeTask?
) : FutureCallback<CommerceShoppingCartDetail> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailure(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this,
                changeQuickRedirect, false, 60439).isSupported
        ) {
            return
        }
        fragment.statusView().setError(true)
        DmtToast.makeText(fragment.context, R.string.challenge_task_failed).show()
    }

    override fun onSuccess(detail: CommerceShoppingCartDetail?) {
        if (PatchProxy.proxy(arrayOf(detail), this,
                changeQuickRedirect, false, 60438).isSupported
        ) {
            return
        }
        fragment.statusView().setError(false)
        if (detail == null) {
            DmtToast.makeText(fragment.context, R.string.challenge_task_failed).show()
            return
        }
        // Missing task fields fall back to 0 for reward type and task type, while the id stays
        // null.
        val dialog = NationalTaskDialog(
            fragment.requireContext(), detail, task?.rewardType ?: 0,
            task?.id, task?.taskType ?: 0
        )

        //判断是否需要弹出对话框
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), dialog,
            NationalTaskDialog.patchRedirect, false, 60912)
        val canOpen = if (result.isSupported) {
            result.result as Boolean
        } else {
            // A dialog is needed when any of these holds: cart authority is false or null, the
            // alliance is not opened, pid binds of type 1 or 3 are filled, or the cart is limited.
            dialog.shoppingCartDetail.hasShoppingCartAuthority != true || dialog.isAllianceNotOpened()
                    || dialog.isPidBindsFilledType1() || dialog.isPidBindsFilledType3()
                    || dialog.shoppingCartDetail.isLimited == true
        }

        if (canOpen) {
            //显示对话框
            dialog.show()
            //设置对话框点击事件
            val listener = TaskDialogConfirmListener(this, dialog)
            // The click listener is attached after show(), and only when PatchProxy does not take
            // over the assignment.
            if (!PatchProxy.proxy(arrayOf(listener), dialog,
                    NationalTaskDialog.patchRedirect, false, 60913).isSupported
            ) {
                dialog.actionButton?.setOnClickListener(listener)
            }
        } else {
            //不显示对话框，直接标记任务
            task?.shouldAddAnchor = true
            // Without a dialog the anchor flag becomes true at once, whereas confirming the dialog
            // sets it to false.
            fragment.onTaskUpdated()
        }
    }
}
