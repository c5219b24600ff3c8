/*
 * Reports a viewed video to the server through two form-encoded POST endpoints declared in
 * RealApi. The static api is built once, through the app's Retrofit service for the API host.
 * reportAwemeStats calls the stats endpoint and blocks on its future; the fast-stats call has no
 * wrapper and goes through api itself.
 */
package com.ss.android.ugc.aweme.feed.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.api.ApiConfig;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Tells the server that a video was seen (play counts, the fast-window flag). */
public final class AwemeStatsApi {
    public static ChangeQuickRedirect patchRedirect;

    public interface RealApi {
        @FormUrlEncoded
        @POST("/aweme/v1/aweme/stats/")
        ListenableFuture<BaseResponse> awemeStatsReport(@Field("item_id") String aid, @Field("author_id") String authorId,
                @Field("follow_status") int followStatus, @Field("follower_status") int followerStatus,
                @Field("fast_window") int fastWindow);

        @FormUrlEncoded
        @POST("/aweme/v1/aweme/fast/stats/")
        ListenableFuture<BaseResponse> awemeFastStatsReport(@Field("item_id") String aid, @Field("type") int type,
                @Field("flag") int flag, @Field("extra") String extra);
    }

    /**
     * Built when the class is first used, so an exception while creating the service surfaces
     * there as ExceptionInInitializerError.
     */
    public static final RealApi api = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
            .createNewRetrofit(ApiConfig.API_HOST).create(RealApi.class);

    private AwemeStatsApi() {
    }

    /** Sends the play report and waits for the answer. */
    public static BaseResponse reportAwemeStats(String aid, String authorId, int followStatus, int followerStatus, int fastWindow) throws Exception {
        // get() blocks the calling thread until the request ends, so keep it off the main thread;
        // a failed request comes out as ExecutionException.
        return api.awemeStatsReport(aid, authorId, followStatus, followerStatus, fastWindow).get();
    }
}
