/*
 * Sends the coupon-receive request for a place and hands the outcome to the model's handler.
 * checkParams and sendRequest read the same positional params: the first is the POI id and the
 * second the activity id, both Strings. The call is asynchronous, so sendRequest returns before
 * any response arrives.
 */
package com.ss.android.ugc.aweme.poi.model;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.services.RetrofitService;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Receives a POI's coupon for the user. Request params: the POI id and the coupon's activity id.
 * A response with a non-zero status_code counts as a failure.
 */
public class PoiCouponModel extends BaseModel<CouponReceiveResponse> {
    /**
     * The Retrofit interface for the form-encoded POST, where each argument becomes one form
     * field.
     */
    interface CouponApi {
        @FormUrlEncoded
        @POST("/aweme/v1/poi/coupon/receive/")
        Task<CouponReceiveResponse> receive(@Field("poi_id") String poiId, @Field("activity_id") String activityId);
    }

    @Override
    public boolean checkParams(Object... params) {
        // Exactly two String params pass; null, a third param or a non-String value fails the
        // check.
        return params != null && params.length == 2 && params[0] instanceof String && params[1] instanceof String;
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
                .create(CouponApi.class)
                .receive((String) params[0], (String) params[1])
                .onSuccess(task -> {
                    try {
                        // checkValid runs on the parsed response, so an invalid answer becomes
                        // this task's error instead of its result.
                        return task.getResult().<CouponReceiveResponse>checkValid();
                    } catch (Exception e) {
                        throw e;
                    } catch (Throwable t) {
                        // The continuation may only throw Exception, so any other Throwable is
                        // wrapped, keeping it as the cause.
                        throw new Exception(t);
                    }
                })
                .continueWith(new HandlerContinuation<>(mHandler, 0));
        // True only means the request was sent; the result or error reaches mHandler later through
        // HandlerContinuation with the code 0.
        return true;
    }
}
