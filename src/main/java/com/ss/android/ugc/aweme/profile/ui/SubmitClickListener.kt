/*
 * Click handler that records the click with ClickAgent and then asks the verify-info activity to
 * submit.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SubmitClickListener(activity: ProfileEditEnterpriseVerifyInfoActivity) : View.OnClickListener {
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 158317).isSupported) return
        ClickAgent.onClick(view)
        // Submission reads the activity's current input; this listener passes no data of its own.
        activity.submit()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
