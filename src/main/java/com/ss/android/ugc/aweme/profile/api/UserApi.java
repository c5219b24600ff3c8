package com.ss.android.ugc.aweme.profile.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.IAccountUserService;
import com.ss.android.ugc.aweme.ModuleStore;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.api.ApiExceptions;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.services.RetrofitService;

import java.util.concurrent.ExecutionException;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A user's profile from the server, in two steps: {@link #queryUser} asks for it (blocking, off the
 * main thread), {@link #resolveUser} checks the answer and hands out its user.
 */
public final class UserApi {

    interface Api2 {
        @GET("/aweme/v1/user/")
        ListenableFuture<UserProfileResponse> queryUser(@Query("sec_user_id") String secUserId, @Query("user_id") String userId,
                @Query("from") int from, @Query("address_book_access") int addressBookAccess);
    }

    /** The server's answer: the status fields and the user. */
    public static class UserProfileResponse extends BaseResponse {
        @SerializedName("user")
        public User user;
    }

    private static Api2 api;

    private UserApi() {
    }

    private static synchronized Api2 api() {
        if (api == null) {
            api = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                    .createNewRetrofit(Api.API_HOST).create(Api2.class);
        }
        return api;
    }

    /**
     * Asks for the user by sec id or id (either may be null); from tells where the page asks from (0
     * a page of the app), addressBookAccess -1 when unknown. Failures of the request are thrown.
     */
    public static UserProfileResponse queryUser(String secUserId, String userId, int from, int addressBookAccess)
            throws Exception {
        try {
            return api().queryUser(secUserId, userId, from, addressBookAccess).get();
        } catch (ExecutionException e) {
            throw ApiExceptions.getCompatibleException(e);
        }
    }

    /**
     * The answer's user; a non-zero status_code is thrown as an ApiServerException. With isSelf the
     * user is the signed-in one, whose stored profile is then replaced by it. enterFrom names the
     * page for the log and may be null.
     */
    public static User resolveUser(UserProfileResponse response, boolean isSelf, String enterFrom) throws Exception {
        if (response == null) {
            throw new IllegalStateException("no answer for the user" + (enterFrom == null ? "" : " from " + enterFrom));
        }
        try {
            response.checkValid();
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
        if (isSelf && response.user != null) {
            IAccountUserService service = ModuleStore.getUserService();
            if (service != null) {
                service.queryUserSync(response.user);
            }
        }
        return response.user;
    }
}
