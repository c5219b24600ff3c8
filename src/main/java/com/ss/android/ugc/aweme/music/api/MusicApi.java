/*
 * Fetches one track's detail from the music server, blocking the calling thread, through a
 * Retrofit interface created on first use and then reused. fetchMusicDetail turns an empty answer
 * into an exception and returns what MusicDetail.checkValid returns.
 */
package com.ss.android.ugc.aweme.music.api;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.api.ApiConfig;
import com.ss.android.ugc.aweme.music.model.MusicDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The music server's calls, made on the calling thread. */
public final class MusicApi {
    interface RealApi {
        @GET("/aweme/v1/music/detail/")
        Call<MusicDetail> queryMusic(@Query("music_id") String musicId, @Query("click_reason") int clickReason);
    }

    private static volatile RealApi api;

    private MusicApi() {
    }

    private static RealApi api() {
        // Created once from the factory for ApiConfig.API_HOST, then reused from the volatile
        // field.
        if (api == null) {
            api = RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create(ApiConfig.API_HOST).create(RealApi.class);
        }
        return api;
    }

    /** The track's detail; throws when the call fails or the server answers an error. */
    public static MusicDetail fetchMusicDetail(String musicId, int clickReason) throws Exception {
        // execute() blocks; Retrofit gives a null body for a non-2xx response, which ends at the
        // throw below.
        MusicDetail detail = api().queryMusic(musicId, clickReason).execute().body();
        if (detail == null) {
            throw new IllegalStateException("no music detail for " + musicId);
        }
        try {
            return detail.checkValid();
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }
}
