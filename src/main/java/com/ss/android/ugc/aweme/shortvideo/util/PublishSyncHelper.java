package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.ugc.aweme.AccountBindHelper;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.shortvideo.view.PublishSyncDialog;

/**
 * Syncing published videos to the partner app: whether the partner account is bound, whether sync
 * is on, the prompt that asks, and binding the account (with the binding web page after it).
 */
public final class PublishSyncHelper {
    private static final String PREFS = "publish_sync";
    private static final String KEY_BOUND = "sync_account_bound";

    private PublishSyncHelper() {
    }

    private static Context context() {
        return com.bytedance.ies.ugc.appcontext.AppContextManager.getApplicationContext();
    }

    /** Whether the partner account is bound (as the last bind told). */
    public static boolean isSyncAccountBound() {
        Context context = context();
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_BOUND, false);
    }

    /** Whether published videos go to the partner app too. */
    public static boolean isSyncOn() {
        Boolean on = SharePrefCache.inst().isSyncToHuoshan().getValue();
        return on != null && on && isSyncAccountBound();
    }

    /** Takes the bind state the account service reports (after a bind), and drops sync when unbound. */
    public static void refreshSyncState(AppCompatActivity activity) {
        boolean bound = AccountBindHelper.isBound(AccountBindHelper.PLATFORM_HUOSHAN);
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_BOUND, bound).apply();
        if (!bound) {
            SharePrefCache.inst().isSyncToHuoshan().setValue(false);
        }
    }

    /** Binds the partner account; the listener opens the binding page and refreshes the state. */
    public static void bindSyncAccount(AppCompatActivity activity, boolean showError) {
        AccountBindHelper.bind(activity, AccountBindHelper.PLATFORM_HUOSHAN, new PublishSyncHelper$3(activity, showError));
    }

    /** The full-screen prompt (mode 0: introduce syncing; 1: sync this video). */
    public static PublishSyncDialog showSyncDialog(AppCompatActivity activity, int mode) {
        PublishSyncDialog dialog = new PublishSyncDialog(activity, mode, isSyncOn());
        dialog.show();
        return dialog;
    }
}
