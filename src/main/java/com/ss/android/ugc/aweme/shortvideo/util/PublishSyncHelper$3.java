/*
 * Account-bind callback tied to one activity. On a successful login it first refreshes the sync
 * state for the activity. With showError set it then only shows a success toast; otherwise it
 * builds a web page URL and opens it through the webview route with the navigation and status bars
 * hidden. The base URL comes from an A/B test setting with a built-in default, and which setting
 * is read depends on whether the current user has a bound phone. A logout callback shows a failure
 * toast.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.ies.abmock.ABTestManager;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.AccountBindHelper;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.result.AccountResult;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.model.PublishSyncBindUrl;
import com.ss.android.ugc.aweme.shortvideo.model.PublishSyncVerifyBindUrl;
import com.ss.android.ugc.aweme.user.UserManager;

public final class PublishSyncHelper$3 implements AccountBindHelper.AccountListener {
    public static ChangeQuickRedirect patchRedirect;
    final AppCompatActivity activity;
    final boolean showError;

    public PublishSyncHelper$3(AppCompatActivity activity, boolean showError) {
        this.activity = activity;
        this.showError = showError;
    }

    @Override
    public final void onLogin(AccountResult accountResult) {
        String url;
        if (PatchProxy.proxy(new Object[]{accountResult}, this, patchRedirect, false, 182801).isSupported) {
            return;
        }
        PublishSyncHelper.refreshSyncState(this.activity);
        if (this.showError) {
            DmtToast.makeNeutralToast((Context) this.activity, R.string.publish_sync_bind_success).show();
            return;
        }
        User user = UserManager.getInstance().getCurrentUser();
        // No bound phone selects the verification page; with a phone, the binding page gets the
        // number appended.
        if (TextUtils.isEmpty(user.getBindPhone())) {
            String verifyUrl = (String) ABTestManager.getInstance().getValue(PublishSyncVerifyBindUrl.class, "verify_binding_url", "https://bind.example/certBinding.html");
            StringBuilder builder = new StringBuilder();
            builder.append(verifyUrl);
            // Picks the query separator: a base like page.html becomes
            // page.html?status_bar_color=..., while page.html?a=1 becomes
            // page.html?a=1&status_bar_color=....
            builder.append(verifyUrl != null && verifyUrl.contains("?") ? "&" : "?");
            builder.append("status_bar_color=ffffff&status_font_dark=1&hide_nav_bar=1");
            url = builder.toString();
        } else {
            StringBuilder bindBuilder = new StringBuilder();
            bindBuilder.append((String) ABTestManager.getInstance().getValue(PublishSyncBindUrl.class, "key_binding_url", "https://bind.example/easyBinding.html?mobile="));
            bindBuilder.append(user.getBindPhone());
            String bindUrl = bindBuilder.toString();
            StringBuilder builder = new StringBuilder();
            builder.append(bindUrl);
            // Always joined with '&': the binding setting's default ends in a query parameter that
            // takes the phone, so the query is already open.
            builder.append("&status_bar_color=ffffff&status_font_dark=1&hide_nav_bar=1");
            url = builder.toString();
        }
        SmartRouter.buildRoute(this.activity, "aweme://webview/").withParam(Uri.parse(url)).withParam("hide_nav_bar", true).withParam("hide_status_bar", true).open();
    }

    @Override
    public final void onLogout(AccountResult accountResult) {
        if (PatchProxy.proxy(new Object[]{accountResult}, this, patchRedirect, false, 182800).isSupported) {
            return;
        }
        DmtToast.makeNegativeToast((Context) this.activity, R.string.publish_sync_bind_failed).show();
    }
}
