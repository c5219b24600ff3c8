/*
 * Runs a bottom-anchored, full-width dialog with three actions: change the POI, delete the POI, or
 * close. The caller's lambdas do the actual change and delete work. Each action is a small
 * listener class holding the dialog. It calls the matching lambda first and then dismisses, so the
 * callback runs while the dialog is still showing.
 */
package com.ss.android.ugc.aweme.poi.live.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R

class LivePoiManagementDialogForAnchors(
    private val mContext: Context,
    private val changePoiFun: () -> Unit,
    private val deletePoiFun: () -> Unit
) : AppCompatDialog(mContext, R.style.LivePoiManagementDialog) {

    /**
     * setContentView must run before initClickListener, because the lookups there need the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_poi_management)
        initLayoutParams()
        initClickListener()
    }

    private fun initLayoutParams() {
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are assigned back so the window applies the new gravity and size.
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)
    }

    private fun initClickListener() {
        // The !! operator throws if the layout lacks any of these ids.
        findViewById<DmtTextView>(R.id.tv_exchange_poi)!!.setOnClickListener(ChangePoiClickListener(this))
        findViewById<DmtTextView>(R.id.tv_cancel_poi)!!.setOnClickListener(DeletePoiClickListener(this))
        findViewById<DmtTextView>(R.id.tv_dismiss_dialog)!!.setOnClickListener(DismissClickListener(this))
    }

    /**
     * changePoiFun runs before dismiss, so the dialog is still attached while it runs.
     */
    private class ChangePoiClickListener(private val dialog: LivePoiManagementDialogForAnchors) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.changePoiFun()
            dialog.dismiss()
        }
    }

    private class DeletePoiClickListener(private val dialog: LivePoiManagementDialogForAnchors) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.deletePoiFun()
            dialog.dismiss()
        }
    }

    /**
     * Closes the dialog without calling either lambda.
     */
    private class DismissClickListener(private val dialog: LivePoiManagementDialogForAnchors) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
