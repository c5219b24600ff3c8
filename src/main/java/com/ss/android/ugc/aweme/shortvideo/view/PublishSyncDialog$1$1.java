/*
 * Account-bind callback created with the dialog's button click handler. A successful login sets
 * the cached sync preference to true. A logout shows a cancellation toast through the owning
 * dialog's context.
 */
package com.ss.android.ugc.aweme.shortvideo.view;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.AccountBindHelper;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.result.AccountResult;
import com.ss.android.ugc.aweme.app.SharePrefCache;

public final class PublishSyncDialog$1$1 implements AccountBindHelper.AccountListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Enclosing click handler, read only to reach its dialog's context for the toast.
     */
    final PublishSyncDialog$1 owner;

    PublishSyncDialog$1$1(PublishSyncDialog$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLogin(AccountResult accountResult) {
        if (!PatchProxy.proxy(new Object[]{accountResult}, this, patchRedirect, false, 183223).isSupported) {
            SharePrefCache.inst().isSyncToHuoshan().setValue(Boolean.valueOf(true));
        }
    }

    @Override
    public final void onLogout(AccountResult accountResult) {
        if (PatchProxy.proxy(new Object[]{accountResult}, this, patchRedirect, false, 183222).isSupported) {
            return;
        }
        DmtToast.makeNegativeToastWithDuration(this.owner.dialog.getContext(), R.string.publish_sync_bind_cancelled, 0).show();
    }
}
