package com.ss.android.ugc.aweme.feed.api;

import com.ss.android.api.ApiConfig;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.services.RetrofitService;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The nearby feed's city list. */
public interface NearbyCitiesApi {
    NearbyCitiesApi API = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
            .createNewRetrofit(ApiConfig.API_HOST).create(NearbyCitiesApi.class);

    /**
     * latitude/longitude: where the user is (absent when unknown); history: the codes of the
     * cities chosen before, newest first, comma-separated.
     */
    @GET("/aweme/v1/nearby/cities/")
    Task<NearbyCities> getCities(@Query("latitude") Double latitude, @Query("longitude") Double longitude,
            @Query("history") String history);
}
