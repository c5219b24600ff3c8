/*
 * Opens the login screen for the publish flow, passing a localized title in a parameter bundle.
 * PublishVideoJumpActivity$5 then finishes the activity on either login outcome, success or
 * cancel.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.login.LoginHelper;
import com.ss.android.ugc.aweme.utils.LoginParamsBuilder;

public final class LoginRedirectRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    LoginRedirectRunnable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54026).isSupported) {
            PublishVideoJumpActivity publishVideoJumpActivity = this.activity;
            if (!PatchProxy.proxy(new Object[0], publishVideoJumpActivity, PublishVideoJumpActivity.quickRedirect, false, 54071).isSupported) {
                // The title is read from the activity's resources each time this runs.
                String title = publishVideoJumpActivity.getString(R.string.app_publish_login_title);
                // The strings "publish_video" and "schema" go unchanged to LoginHelper.showLogin,
                // together with a bundle that holds the title under the key login_title.
                LoginHelper.showLogin(publishVideoJumpActivity.getActivity(), "publish_video", "schema",
                        LoginParamsBuilder.create().put("login_title", title).bundle,
                        new PublishVideoJumpActivity$5(publishVideoJumpActivity));
            }
        }
    }
}
