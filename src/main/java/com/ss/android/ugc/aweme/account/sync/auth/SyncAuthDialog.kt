/*
 * Shows a bottom sheet with an avatar row and a content row, each with a checkbox, and reports the
 * user's choice through SyncAuthCallback. Callers set the shown and enabled flags before show;
 * onCreate and show turn them into group visibility and checkbox state, and each show checks both
 * boxes again. Tapping a row toggles its box only when that box is enabled. The agree button sends
 * each choice as checked and visible and then dismisses, while the close button dismisses without
 * calling back.
 */
package com.ss.android.ugc.aweme.account.sync.auth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.constraintlayout.widget.Group
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton

/**
 * Bottom dialog that asks whether the avatar and the content should be synced.
 */
class SyncAuthDialog(context: Context, val callback: SyncAuthCallback) :
    Dialog(context, R.style.AccountBottomDialog) {

    lateinit var avatarGroup: Group
    lateinit var contentGroup: Group

    lateinit var avatarCheckbox: CheckBox
    lateinit var contentCheckBox: CheckBox

    /**
     * Read in onCreate and on each show, so a change made after show takes effect only at the next
     * show.
     */
    @JvmField
    var avatarGroupShown = true
    @JvmField
    var contentGroupShown = true
    @JvmField
    var contentCheckBoxEnabled = true
    @JvmField
    var avatarCheckBoxEnabled = true

    private lateinit var closeBtn: View
    private lateinit var agreeBtn: AccountActionButton

    fun hideAvatarGroup() {
        avatarGroupShown = false
    }

    fun enableContentCheckBox() {
        contentCheckBoxEnabled = true
    }

    fun enableAvatarCheckBox() {
        avatarCheckBoxEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, redirect, false, 48400).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_sync_auth_dialog)

        // The window may be null; when it is present, the sheet is pinned to the bottom at full
        // width with its own animation.
        window?.let {
            val wlp = it.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = wlp
            it.setWindowAnimations(R.style.AccountBottomDialogAnimation)
        }

        closeBtn = findViewById(R.id.sync_auth_close)
        closeBtn.setOnClickListener {
            ClickAgent.onClick(it)
            dismiss()
        }

        avatarGroup = findViewById(R.id.avatar_sync_group)
        contentGroup = findViewById(R.id.content_sync_group)

        avatarCheckbox = findViewById(R.id.avatar_sync_check)
        contentCheckBox = findViewById(R.id.content_sync_check)

        agreeBtn = findViewById(R.id.sync_auth_agree_btn)
        agreeBtn.setOnClickListener {
            ClickAgent.onClick(it)
            // A hidden group counts as refused: with the avatar group hidden and its box still
            // checked by show, agreeSyncAvatar is false.
            callback.onSyncChoice(
                contentCheckBox.isChecked && contentGroup.visibility == View.VISIBLE,
                avatarCheckbox.isChecked && avatarGroup.visibility == View.VISIBLE
            )
            dismiss()
        }

        findViewById<View>(R.id.avatar_content).setOnClickListener {
            ClickAgent.onClick(it)
            // A disabled box keeps the checked state that show gave it, because the box itself is
            // disabled and its row ignores taps.
            if (avatarCheckBoxEnabled) {
                avatarCheckbox.isChecked = !avatarCheckbox.isChecked
            }
        }

        findViewById<View>(R.id.content_content).setOnClickListener {
            ClickAgent.onClick(it)
            if (contentCheckBoxEnabled) {
                contentCheckBox.isChecked = !contentCheckBox.isChecked
            }
        }

        contentGroup.visibility = if (contentGroupShown) View.VISIBLE else View.GONE
        avatarGroup.visibility = if (avatarGroupShown) View.VISIBLE else View.GONE
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 48404).isSupported) {
            return
        }
        // On first display, super.show runs onCreate, so the lateinit views are bound before the
        // lines below use them.
        super.show()

        contentGroup.visibility = if (contentGroupShown) View.VISIBLE else View.GONE
        avatarGroup.visibility = if (avatarGroupShown) View.VISIBLE else View.GONE

        // Each show resets both boxes to checked, so unchecks from an earlier display are not
        // kept.
        avatarCheckbox.isChecked = true
        contentCheckBox.isChecked = true

        avatarCheckbox.isEnabled = avatarCheckBoxEnabled
        contentCheckBox.isEnabled = contentCheckBoxEnabled
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
