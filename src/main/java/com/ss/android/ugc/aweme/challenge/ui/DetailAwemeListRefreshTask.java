/*
 * Runnable that refreshes a DetailAwemeListFragment. It offers the request to the fragment's
 * interceptor first, and falls back to the presenter's standard request only when there is no
 * interceptor or the interceptor declines.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailAwemeListRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DetailAwemeListFragment fragment;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60745).isSupported) {
            return;
        }
        // Both paths get the same leading argument 1; the default request then adds the fragment's
        // key, type and extra values in that order.
        if (this.fragment.requestInterceptor == null || !this.fragment.requestInterceptor.sendCustomRequest(this.fragment.presenter, 1)) {
            this.fragment.presenter.sendRequest(new Object[]{Integer.valueOf(1), this.fragment.requestKey, this.fragment.requestType, this.fragment.requestExtra});
        }
    }

    DetailAwemeListRefreshTask(DetailAwemeListFragment detailAwemeListFragment) {
        this.fragment = detailAwemeListFragment;
    }
}
