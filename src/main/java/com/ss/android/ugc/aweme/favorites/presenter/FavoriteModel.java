package com.ss.android.ugc.aweme.favorites.presenter;

import bolts.Task;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Collects or un-collects one object. Request params: the collect type (4 a POI, 6 a seeding
 * post), the object's id, and the action the caller's type uses (1 collects; 0 or 2 cancels).
 * A response with a non-zero status_code counts as a failure.
 */
public class FavoriteModel extends BaseModel<BaseResponse> {
    interface CollectApi {
        @FormUrlEncoded
        @POST("/aweme/v1/collect/")
        Task<BaseResponse> collect(@Field("collect_type") int collectType,
                                   @Field("object_id") String objectId,
                                   @Field("action") int action);
    }

    private static CollectApi api;

    private static synchronized CollectApi api() {
        if (api == null) {
            api = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
                    .createNewRetrofit(Api.API_HOST).create(CollectApi.class);
        }
        return api;
    }

    @Override
    public boolean checkParams(Object... params) {
        return params != null && params.length == 3 && params[0] instanceof Integer
                && params[1] instanceof String && params[2] instanceof Integer;
    }

    /**
     * Every click is sent, even while an earlier one is on its way: the views flip their state at
     * once and expect one answer per request. Unusable params (no id, say) are answered with a
     * failure too, so that the view undoes its flip.
     */
    @Override
    public boolean sendRequest(Object... params) {
        if (!checkParams(params)) {
            mHandler.obtainMessage(0, new IllegalArgumentException("collect needs a type, an id and an action"))
                    .sendToTarget();
            return false;
        }
        mIsLoading = true;
        api().collect((Integer) params[0], (String) params[1], (Integer) params[2])
                .onSuccess(task -> {
                    try {
                        return task.getResult().<BaseResponse>checkValid();
                    } catch (Exception e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new Exception(t);
                    }
                })
                .continueWith(new HandlerContinuation<>(mHandler, 0));
        return true;
    }
}
