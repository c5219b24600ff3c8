package com.ss.android.ugc.aweme.shortvideo.view;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.ss.android.ugc.aweme.AccountBindHelper;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.shortvideo.util.PublishSyncHelper;

/**
 * The prompt's main button: with the partner account bound it turns sync on; else it binds the
 * account (sync turns on once the bind succeeds). Either way the prompt closes.
 */
public final class PublishSyncDialog$1 implements View.OnClickListener {
    final PublishSyncDialog dialog;

    PublishSyncDialog$1(PublishSyncDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickAgent.onClick(view);
        if (PublishSyncHelper.isSyncAccountBound()) {
            SharePrefCache.inst().isSyncToHuoshan().setValue(true);
        } else {
            AccountBindHelper.bind(dialog.activity, AccountBindHelper.PLATFORM_HUOSHAN, new PublishSyncDialog$1$1(this));
        }
        dialog.dismiss();
    }
}
