/*
 * Keeps the verify-info input's surrounding UI in step with its text. After each edit it shows or
 * hides the clear-all icon and asks the activity to refresh the submit state. While the text
 * changes, it colours the divider and counter to warn once the input passes 16 characters. It also
 * rewrites the counter as nickname_input_count, using the watched view's length and 16.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * inputView supplies the length shown in the counter, while the highlight check reads
 * et_verify_info_input from the activity cache.
 */
class VerifyInfoTextWatcher(inputView: DmtEditText, activity: ProfileEditEnterpriseVerifyInfoActivity, hint: String) : TextWatcher {
    private var inputView: DmtEditText = inputView
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity
    private var hint: String = hint

    override fun afterTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(editable), this, changeQuickRedirect, false, 158312).isSupported) {
            return
        }
        // A null or empty editable hides the clear-all icon; typing one character, for example
        // "a", makes it visible.
        if (editable != null && editable.isNotEmpty()) {
            (activity.findCachedViewById(R.id.iv_clear_all) as ImageView).visibility = View.VISIBLE
        } else {
            (activity.findCachedViewById(R.id.iv_clear_all) as ImageView).visibility = View.GONE
        }
        // Runs after every edit, so the submit state follows each keystroke and each clear.
        activity.refreshSubmitState()
    }

    /**
     * Nothing needs to happen before a change, so this method is left empty and is not routed
     * through PatchProxy.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(charSequence, i, i1, i2), this, changeQuickRedirect, false, 158311).isSupported) {
            return
        }
        // Highlight the input once it goes over the 16 character limit
        if (!PatchProxy.proxy(arrayOf<Any>(), activity, ProfileEditEnterpriseVerifyInfoActivity.changeQuickRedirect, false, 158327).isSupported) {
            val input = activity.findCachedViewById(R.id.et_verify_info_input) as DmtEditText
            // A null text counts as length 0 and takes the normal, non-exceeded branch.
            val length = input.text?.length ?: 0
            // The limit is exclusive: 16 characters keeps the normal colours, while 17 shows the
            // exceed hint and switches the divider and counter to verify_info_exceed.
            if (length > 16) {
                (activity.findCachedViewById(R.id.et_verify_info_length_exceed_hint) as DmtTextView).visibility = View.VISIBLE
                activity.findCachedViewById(R.id.verify_info_input_divider)!!.setBackgroundColor(activity.resources.getColor(R.color.verify_info_exceed))
                (activity.findCachedViewById(R.id.et_verify_info_length_hint) as DmtTextView).setTextColor(activity.resources.getColor(R.color.verify_info_exceed))
            } else {
                (activity.findCachedViewById(R.id.et_verify_info_length_exceed_hint) as DmtTextView).visibility = View.GONE
                // Every style the exceed branch changes is reset here, so deleting back to 16
                // characters restores the normal look.
                activity.findCachedViewById(R.id.verify_info_input_divider)!!.setBackgroundColor(activity.resources.getColor(R.color.verify_info_divider))
                (activity.findCachedViewById(R.id.et_verify_info_length_hint) as DmtTextView).setTextColor(activity.resources.getColor(R.color.verify_info_hint))
            }
        }
        (activity.findCachedViewById(R.id.et_verify_info_length_hint) as DmtTextView).text = activity.getString(R.string.nickname_input_count, inputView.length(), 16)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
