/*
 * Presenter that connects a PoiFeedRequest model to a PoiFeedListView. On success it casts the
 * model's data to PoiFeedResponse and passes it to onFeedLoaded. On failure it calls
 * onFeedLoadFailed. Both callbacks return early when the view or the model is null.
 */
package com.ss.android.ugc.aweme.poi.ui.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;

public final class PoiFeedListPresenter extends BasePresenter<PoiFeedRequest, PoiFeedListView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 152817).isSupported) {
            return;
        }
        // The exception is not passed on, so the view only learns that loading failed.
        if (mView == null || mModel == null) {
            return;
        }
        ((PoiFeedListView) mView).onFeedLoadFailed();
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 152816).isSupported) {
            return;
        }
        if (mView == null || mModel == null) {
            return;
        }
        ((PoiFeedListView) this.mView).onFeedLoaded((PoiFeedResponse) ((PoiFeedRequest) mModel).getData());
    }
}
