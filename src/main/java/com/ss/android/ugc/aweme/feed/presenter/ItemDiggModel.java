/*
 * Posts a like or unlike of a video and, on success, delivers the id and type as the model's data
 * through mHandler. The request runs as a bolts Task whose success step checks the response before
 * building the pair.
 */
package com.ss.android.ugc.aweme.feed.presenter;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.services.RetrofitService;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Likes (type 1) or un-likes (type 0) a video. Request params: the video's id, the type and the
 * page's enter_from. The data is the pair of the id and the type.
 */
public class ItemDiggModel extends BaseModel<androidx.core.util.Pair<String, Integer>> {
    interface DiggApi {
        @FormUrlEncoded
        @POST("/aweme/v1/commit/item/digg/")
        Task<BaseResponse> digg(@Field("aweme_id") String awemeId, @Field("type") int type,
                @Field("enter_from") String enterFrom);
    }

    @Override
    public boolean checkParams(Object... params) {
        // Needs exactly three params, a String id and an Integer type; the third is not
        // type-checked but is cast to String later, so it must be a String or null.
        return params != null && params.length == 3 && params[0] instanceof String && params[1] instanceof Integer;
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        String awemeId = (String) params[0];
        int type = (Integer) params[1];
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
                .create(DiggApi.class)
                .digg(awemeId, type, (String) params[2])
                .onSuccess(task -> {
                    // checkValid throws on a bad response; an Exception goes on unchanged and any
                    // other Throwable is wrapped, so the task fails and HandlerContinuation gets
                    // the error instead of the pair.
                    try {
                        task.getResult().checkValid();
                    } catch (Exception e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new Exception(t);
                    }
                    return androidx.core.util.Pair.create(awemeId, type);
                })
                .continueWith(new HandlerContinuation<>(mHandler, 0));
        return true;
    }
}
