/*
 * Looks up colleges by school name over HTTP off the calling thread. The static API proxy is
 * created once, and searchCollegeAsync submits a task to TaskExecutor that blocks on the request
 * and hands back the model or the exception, tagged with the caller's what code.
 */
package com.ss.android.ugc.aweme.profile.api;

import android.os.Handler;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.profile.model.CollegeModel;
import com.ss.android.ugc.aweme.services.RetrofitService;

import java.util.concurrent.Callable;

public final class CollegeApiManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once during class initialization, from a Retrofit instance for Api.API_HOST; all
     * searches share it.
     */
    public static final CollegeApi collegeApi = ((CollegeApi) ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false)).createNewRetrofit(Api.API_HOST).create(CollegeApi.class));

    public interface CollegeApi {
        /**
         * For schoolName "abc" the request is GET /aweme/v2/school/colleges/?school_name=abc.
         */
        @GET("/aweme/v2/school/colleges/")
        ListenableFuture<CollegeModel> searchCollege(@Query("school_name") String schoolName);
    }

    /**
     * what travels with the task so the handler side can tell this result apart from others.
     */
    public static void searchCollegeAsync(Handler handler, final String schoolName, int what) {
        if (!PatchProxy.proxy(new Object[]{handler, schoolName, Integer.valueOf(what)}, null, patchRedirect, true, 155489).isSupported) {
            TaskExecutor.getInstance().submit(handler, new Callable<Object>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 155488);
                    if (result.isSupported) {
                        return result.result;
                    }
                    try {
                        // get() blocks the worker thread until the response arrives.
                        return CollegeApiManager.collegeApi.searchCollege(schoolName).get();
                    } catch (Exception e) {
                        // The exception is returned as the task's value rather than thrown, so a
                        // receiver must check whether it got a CollegeModel or an Exception.
                        return e;
                    }
                }
            }, what);
        }
    }
}
