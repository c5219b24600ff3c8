/*
 * Fetches school lists over HTTP through a shared Retrofit proxy. fetchSchools runs on the calling
 * thread and picks paging or keyword search. fetchNearbySchoolsAsync runs a location query on
 * TaskExecutor under the fixed what code 1. Both unwrap ExecutionException through ApiExceptions
 * before rethrowing.
 */
package com.ss.android.ugc.aweme.profile.api;

import android.os.Handler;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.ApiExceptions;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.profile.model.SchoolStruct;
import com.ss.android.ugc.aweme.services.RetrofitService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import retrofit2.http.GET;
import retrofit2.http.Query;

public final class SchoolApiManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Not final, so it can be replaced at runtime, and every call reads whatever value it holds at
     * that moment.
     */
    public static SchoolApi schoolApi = ((SchoolApi) ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false)).createNewRetrofit(Api.API_HOST).create(SchoolApi.class));

    public interface SchoolApi {
        @GET("/aweme/v2/school/list/")
        ListenableFuture<SchoolStruct> schoolList(@Query("cursor") int cursor, @Query("count") int count);

        @GET("/aweme/v2/school/nearest/")
        ListenableFuture<SchoolStruct> schoolNearby(@Query("longitude") String longitude, @Query("latitude") String latitude);

        @GET("/aweme/v2/school/search/")
        ListenableFuture<SchoolStruct> searchSchool(@Query("keyword") String keyword, @Query("cursor") int cursor, @Query("count") int count);
    }

    /**
     * Blocks the calling thread until the chosen request completes or fails.
     */
    public static SchoolStruct fetchSchools(String keyword, int cursor, int count) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword, Integer.valueOf(cursor), Integer.valueOf(count)}, null, patchRedirect, true, 155529);
        if (result.isSupported) {
            return (SchoolStruct) result.result;
        }
        try {
            // A null or empty keyword selects the plain list: keyword "" with cursor 0 and count
            // 20 calls schoolList(0, 20), while "abc" calls searchSchool("abc", 0, 20).
            if (TextUtils.isEmpty(keyword)) {
                return (SchoolStruct) schoolApi.schoolList(cursor, count).get();
            }
            return (SchoolStruct) schoolApi.searchSchool(keyword, cursor, count).get();
        } catch (ExecutionException e) {
            // Only ExecutionException is converted; other exceptions from get(), such as
            // InterruptedException, propagate unchanged.
            throw ApiExceptions.getCompatibleException(e);
        }
    }

    /**
     * The message code is fixed at 1, unlike the college search, which takes it from the caller.
     */
    public static void fetchNearbySchoolsAsync(Handler handler, final String longitude, final String latitude) {
        if (!PatchProxy.proxy(new Object[]{handler, longitude, latitude}, null, patchRedirect, true, 155530).isSupported) {
            TaskExecutor.getInstance().submit(handler, new Callable<Object>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 155528);
                    if (result.isSupported) {
                        return result.result;
                    }
                    try {
                        return SchoolApiManager.schoolApi.schoolNearby(longitude, latitude).get();
                    } catch (ExecutionException e) {
                        // Here the converted exception is thrown, not returned as
                        // CollegeApiManager does, so failure comes through the executor's error
                        // path.
                        throw ApiExceptions.getCompatibleException(e);
                    }
                }
            }, 1);
        }
    }
}
