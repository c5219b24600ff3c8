/*
 * Click handler for the clear control that empties the verify-info text input on the owning
 * activity.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ClearTextClickListener : View.OnClickListener {
    /**
     * Used only to find the input view through the activity's view cache on each click.
     */
    private var activity: ProfileEditEnterpriseVerifyInfoActivity

    constructor(activity: ProfileEditEnterpriseVerifyInfoActivity) {
        this.activity = activity
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 158313).isSupported) return
        // ClickAgent records the click first, so it is counted even though clearing the text has
        // no other side effect here.
        ClickAgent.onClick(view)
        (activity.findCachedViewById(R.id.et_verify_info_input) as DmtEditText).setText("")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
