// Stand-in for the carrier one-key SDK, which no registry serves (and a device, which is not here):
// the "SIM card" is the carrier entry of the local passport server's data; its number and token come
// from there (/passport/carrier/phone_info/, /passport/carrier/token/). A device without one gets
// the carrier's "no token" failure (an ApiError of kind 2).
package com.bytedance.sdk.account.request.api;

import android.os.Bundle;

import com.bytedance.sdk.account.api.ApiUrls;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.request.model.ApiError;
import com.bytedance.sdk.account.request.model.ResultListener;
import com.bytedance.sdk.account.request.service.AccountService;

import org.json.JSONObject;

public final class CarrierService implements OneKeyLoginService, AccountService {
    @Override
    public void getToken(ResultListener listener) {
        JSONObject answer = new ApiRequest.RequestBuilder().url(ApiUrls.AccountUrls.url("/passport/carrier/token/")).post().send();
        JSONObject data = answer.optJSONObject("data");
        if ("success".equals(answer.optString("message")) && data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("access_token", data.optString("access_token"));
            bundle.putString("net_type", data.optString("net_type"));
            listener.onSuccess(bundle);
            return;
        }
        ApiError error = new ApiError();
        error.kind = 2;
        error.platformErrorCode = data != null ? String.valueOf(data.optInt("error_code", -1)) : "-1";
        error.platformErrorMsg = data != null ? data.optString("description") : "";
        error.errorMessage = error.platformErrorMsg;
        error.detail = error.platformErrorMsg;
        listener.onError(error);
    }

    @Override
    public Bundle getPhoneInfo() {
        JSONObject answer = new ApiRequest.RequestBuilder().url(ApiUrls.AccountUrls.url("/passport/carrier/phone_info/")).get().send();
        JSONObject data = answer.optJSONObject("data");
        if (!"success".equals(answer.optString("message")) || data == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mobile", data.optString("mobile"));
        bundle.putString("from", data.optString("from"));
        return bundle;
    }

    @Override
    public void carrierOneKeyLogin(ResultListener handler) {
        getToken(handler);
    }
}
