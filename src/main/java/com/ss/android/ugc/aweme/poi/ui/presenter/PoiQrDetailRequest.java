/*
 * Model that fetches QR detail for a POI. sendRequest reads title, flag and code from the PoiInfo
 * given as the first argument and calls the POI API. The async result goes to a
 * HandlerContinuation built with the model's handler and code 0, run on Bolts' UI thread executor.
 */
package com.ss.android.ugc.aweme.poi.ui.presenter;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.config.ApiConfig;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.poi.PoiInfo;
import com.ss.android.ugc.aweme.poi.api.PoiFeedApi;
import com.ss.android.ugc.aweme.poi.model.PoiResponse;
import com.ss.android.ugc.aweme.services.RetrofitService;

public final class PoiQrDetailRequest extends BaseModel<PoiResponse> {

    /**
     * API client built once at class load and shared by all instances.
     */
    static final PoiFeedApi api = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
            .createNewRetrofit(ApiConfig.API_URL).create(PoiFeedApi.class);

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only checks that at least one argument was given; it does not check the argument's type.
     */
    public final boolean checkParams(Object... params) {
        return params != null && params.length > 0;
    }

    @Override
    public final boolean sendRequest(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 152806);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A first argument that is not a PoiInfo throws ClassCastException here.
        PoiInfo poiInfo = (PoiInfo) params[0];
        api.getQRDetail(poiInfo.title, poiInfo.flag, poiInfo.code).continueWith(new HandlerContinuation(mHandler, 0), Task.UI_THREAD_EXECUTOR);
        return true;
    }
}
