/*
 * Supplies a fixed entry in the session list for join-group review requests and handles taps on
 * it. loadDisplayInfo fills the title and icon from app resources, and getAction returns one
 * shared action object. For action codes 1 or 2, that action zeroes the review unread count, opens
 * the review screen and logs an event. For code 0, it shows a one-item sheet whose listener
 * removes this session by its fixed id and zeroes the count again; other codes do nothing.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.im.sugar.a.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.ImageModel
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.ui.ActionSheetBuilder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.core.AwemeImManager
import com.ss.android.ugc.aweme.im.sdk.core.SessionManager
import com.ss.android.ugc.aweme.im.service.session.IAction
import com.ss.android.ugc.aweme.im.service.session.SessionItem

class EnterGroupReviewCell : SessionItem() {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The id is a fixed literal, and the listener below removes the session by this same literal,
     * so both must change together.
     */
    override fun getSessionId(): String {
        return "enter_group_review_cell_session_id_1"
    }

    override fun getCellType(): Int {
        return 32
    }

    override fun loadDisplayInfo() {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // own body; every override here follows this pattern.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 121146).isSupported) return
        title = AppContextManager.INSTANCE.getApplicationContext().getString(R.string.im_join_group_review)
        avatar = ImageModel.fromResId(R.drawable.im_enter_group_review_icon)
    }

    override fun getAction(): IAction? {
        // Every cell gets the same singleton object, so the action keeps no per-cell state and
        // works only from its arguments.
        return EnterGroupReviewAction
    }

    object EnterGroupReviewAction : IAction {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun performAction(context: Context?, item: SessionItem?, action: Int, from: Int) {
            if (PatchProxy.proxy(arrayOf(context, item, action, from), this, changeQuickRedirect, false, 121144).isSupported) return
            // 1 and 2 open the review list, 0 offers to delete the cell
            when (action) {
                1, 2 -> {
                    val activity = context as Activity
                    a_2.a().a(null)
                    // The count is posted as zero before the screen opens.
                    AwemeImManager.instance().getUnreadCountNotifier().postEnterGroupReviewUnreadCount(0)
                    ActivityStarter.startActivity(activity, Intent(activity, EnterGroupReviewActivity::class.java))
                    EventLogger.onEventV3("im_enter_apply_enter_group")
                }
                0 -> {
                    val dialog = ActionSheetBuilder(context)
                    // The sheet holds exactly one entry, so choosing delete reaches the listener
                    // as which == 0.
                    dialog.setItems(arrayOf<CharSequence>(context!!.getString(R.string.im_delete)), ReviewClearClickListener)
                    dialog.show()
                }
            }
        }

        object ReviewClearClickListener : DialogInterface.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 121143).isSupported) return
                // The dialog is dismissed for any choice, before the choice is checked.
                dialog.dismiss()
                when (which) {
                    0 -> {
                        a_2.a().b()
                        SessionManager.getInstance().removeSession("enter_group_review_cell_session_id_1")
                        // Posting zero after the removal leaves no unread count behind for the
                        // removed cell.
                        AwemeImManager.instance().getUnreadCountNotifier().postEnterGroupReviewUnreadCount(0)
                    }
                }
            }

        }
    }
}
