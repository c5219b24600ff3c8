/*
 * Logs a "click_bio" analytics event with bio_type "username" each time a view using this listener
 * is clicked. The event is tagged with the login flow's enter_from and enter_method values, and
 * the listener keeps no state of its own.
 */
package com.ss.android.ugc.aweme.mobile;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

public final class BioClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The single shared instance; the private constructor stops other code from creating more.
     */
    static final View.OnClickListener instance = new BioClickListener();

    private BioClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // When a hot patch handles this call, isSupported is true and nothing else runs; otherwise
        // the click is first reported to the APM click agent.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 140454).isSupported) {
            
        } else {
            ClickAgent.onClick(view);
            // This second patch check is keyed on EditProfileActivityV2White's redirect. It can
            // replace only the logging step, after the click has already been reported.
            if (PatchProxy.proxy(new Object[]{view}, null, EditProfileActivityV2White.patchRedirect, true, 140471).isSupported) {
                
            } else {
                EventLogger.onEvent("click_bio",
                        EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                        .appendParam("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod()).appendParam("bio_type", "username").params);
            }
        }
    }
}
