/*
 * Handles the skip button on the white profile setup screen. It reports the click, runs the
 * activity's input validation, finishes setup without sending any profile update, and logs a
 * click_bio_skip event. That event carries the login flow's enter_from and enter_method and
 * bio_type "pic_username_birth_gender".
 */
package com.ss.android.ugc.aweme.mobile;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

public final class EditProfileActivityV2White$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditProfileActivityV2White activity;

    EditProfileActivityV2White$2(EditProfileActivityV2White editProfileActivityV2White) {
        this.activity = editProfileActivityV2White;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 140459).isSupported) {
            
        }
        else {
            ClickAgent.onClick(view);
            // validateInput runs before finishSetup. The event is logged only after both return,
            // so an exception in either one means no event is logged.
            this.activity.validateInput();
            this.activity.finishSetup();
            EventLogger.onEvent("click_bio_skip",
                    EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                    .appendParam("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod()).appendParam("bio_type", "pic_username_birth_gender").params);
        }
    }
}
