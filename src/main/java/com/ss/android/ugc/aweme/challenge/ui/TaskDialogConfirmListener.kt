/*
 * Handler for the task dialog's action button. After reporting the click, it clears the anchor
 * flag on the task held by the owning TaskDetailCallback, notifies the fragment and closes the
 * dialog.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.ui.dialog.NationalTaskDialog

/**
 * 任务对话框点击事件
 */
class TaskDialogConfirmListener internal constructor(
    internal val callback: TaskDetailCallback,
    internal val dialog: NationalTaskDialog
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this,
                changeQuickRedirect, false, 60437).isSupported
        ) {
            return
        }
        ClickAgent.onClick(v)
        //点击后标记该任务不添加锚点
        callback.task?.shouldAddAnchor = false
        callback.fragment.onTaskUpdated()
        // Dismissal comes last, after the fragment has already been told about the change.
        dialog.dismiss()
    }
}
