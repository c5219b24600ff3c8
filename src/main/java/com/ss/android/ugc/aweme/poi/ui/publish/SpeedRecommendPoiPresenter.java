/*
 * Presenter that asks the place service for recommended places and hands the result to its view.
 * The constructor binds an inline model whose sendRequest needs exactly six string arguments, adds
 * the user's city code, and calls speedRecommendPoi with the model's handler. When onSuccess
 * fires, the model's data goes to the view's showResult.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.feed.CityCodeProvider;
import com.ss.android.ugc.aweme.poi.PoiServiceImpl;
import com.ss.android.ugc.aweme.poi.model.SpeedRecommendResult;
import com.ss.android.ugc.aweme.poi.service.IPoiService;

public final class SpeedRecommendPoiPresenter extends BasePresenter<BaseModel<SpeedRecommendResult>, SpeedRecommendPoiView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpeedRecommendPoiPresenter() {
        bindModel(new BaseModel<SpeedRecommendResult>(){

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean checkParams(Object... objects) {
                // Exactly six values are required because sendRequest reads indices 0 to 5; a null
                // array or any other count is rejected.
                if (objects == null || objects.length != 6) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public boolean sendRequest(Object... objects) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 154012);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // If the base model refuses the request, nothing is sent and false is returned.
                if (!super.sendRequest(objects)) {
                    return false;
                }

                // The city code stays 0 when the provider gives an empty value or one that does
                // not parse as an integer: "123" becomes 123, "abc" leaves 0.
                int cityCode = 0;
                try {
                    String rawCityCode = CityCodeProvider.getCityCode();
                    if (!TextUtils.isEmpty(rawCityCode)) {
                        cityCode = Integer.parseInt(rawCityCode);
                    }
                } catch (Exception e) {
                    // ignore
                }

                ((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).speedRecommendPoi(mHandler, (String) objects[0],
                        (String) objects[1],
                        cityCode,
                        (String) objects[2],
                        (String) objects[3],
                        (String) objects[4],
                        (String) objects[5]);

                // True only means the request went out; the data comes back later through
                // mHandler.
                return true;
            }
        });
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154013).isSupported) {
            return;
        }
        // With no attached view the result is dropped.
        if (mView != null) {
            SpeedRecommendResult result;
            // A patch may supply the result directly; otherwise it is the model's data, or null
            // when no model is bound.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154014);
            if (proxyResult.isSupported) {
                result = (SpeedRecommendResult) proxyResult.result;
            } else if (mModel == null) {
                result = null;
            } else {
                result = mModel.getData();
            }
            // showResult can receive null, so the view must handle a missing result.
            mView.showResult(result);
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 154015).isSupported) {
            return;
        }
    }
}
