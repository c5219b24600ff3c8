/*
 * Presenter that connects PoiQrDetailRequest to PoiQrDetailView. On success it passes the
 * request's data, a PoiResponse, to onQrDetailLoaded. On failure it calls onQrDetailFailed without
 * the exception. Each callback returns early if the view or the model is null.
 */
package com.ss.android.ugc.aweme.poi.ui.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.poi.model.PoiResponse;

public final class PoiQrDetailPresenter extends BasePresenter<PoiQrDetailRequest, PoiQrDetailView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 152808).isSupported) {
            return;
        }

        if (mView == null || mModel == null) {
            return;
        }
        ((PoiQrDetailView) mView).onQrDetailFailed();
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 152807).isSupported) {
            return;
        }
        if (mView == null || mModel == null) {
            return;
        }
        ((PoiQrDetailView) mView).onQrDetailLoaded((PoiResponse) ((PoiQrDetailRequest) mModel).getData());
    }

}
