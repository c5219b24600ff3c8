/*
 * Sends a click on the attached view to the verify-info activity's back handling, after ClickAgent
 * records the click.
 */
package com.ss.android.ugc.aweme.profile.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener(activity: ProfileEditEnterpriseVerifyInfoActivity) : View.OnClickListener {
    private var activity: ProfileEditEnterpriseVerifyInfoActivity = activity

    override fun onClick(view: View?) {
        // When PatchProxy reports this call as supported, the click is neither recorded nor
        // handled here.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 158316).isSupported) return
        ClickAgent.onClick(view)
        activity.onBackPressed()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
