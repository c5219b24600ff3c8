/*
 * Declares the repost endpoints as a Retrofit interface and builds a single client for it when the
 * class is initialised. Every call returns a bolts Task that yields the parsed body. The two
 * static wrappers pass their arguments unchanged to that client. Publish, delete and detail have
 * no wrapper, so callers reach them through api. Both list calls page by a pair of long cursors
 * and a count.
 */
package com.ss.android.ugc.aweme.forward.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.forward.model.ForwardDetail;
import com.ss.android.ugc.aweme.forward.model.ForwardItemList;
import com.ss.android.ugc.aweme.forward.model.UserDynamicList;
import com.ss.android.ugc.aweme.services.RetrofitService;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The repost (forward) API: publish, delete and read a repost, and list a user's reposts. */
public final class ForwardApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface RealApi {
        @FormUrlEncoded
        @POST("/aweme/v1/forward/publish/")
        Task<ForwardDetail> createForward(@Field("item_id") String itemId, @Field("text") String text,
                @Field("forward_group_id") String forwardGroupId, @Field("forward_user_id") String forwardUserId,
                @Field("reply_id") String replyId, @Field("text_extra") String textExtra, @Field("type") int type,
                @Field("reply_to_reply_id") String replyToReplyId, @Field("sticker_id") String stickerId,
                @Field("sticker_uri") String stickerUri, @Field("sticker_source") int stickerType,
                @Field("sticker_width") int stickerWidth, @Field("sticker_height") int stickerHeight,
                @Field("enter_from") String enterFrom, @Field("channel_id") int channelId,
                @Field("publish_scenario") int publishScene, @Field("log_extra") String logExtra,
                @Field("skip_comment") int skipComment);

        /**
         * Only a BaseResponse comes back: ForwardListPresenter treats status_code 0 as the delete
         * having happened.
         */
        @GET("/aweme/v1/forward/delete/")
        Task<BaseResponse> deleteForward(@Query("item_id") String itemId);

        /**
         * The ForwardDetail may still carry an error status, so UserDynamicPresenter calls
         * checkValid on it before use.
         */
        @GET("/aweme/v1/forward/detail/")
        Task<ForwardDetail> getForwardDetail(@Query("item_id") String itemId);

        @GET("/aweme/v1/forward/list/")
        Task<UserDynamicList> getForwardList(@Query("user_id") String uid, @Query("sec_user_id") String secUid,
                @Query("max_cursor") long maxCursor, @Query("min_cursor") long minCursor, @Query("count") int count);

        /**
         * Same query as getForwardList, but the body lists reposts under aweme_list
         * (ForwardItemList) rather than dynamic_list.
         */
        @GET("/aweme/v1/forward/item/list/")
        Task<ForwardItemList> getForwardItemList(@Query("user_id") String uid, @Query("sec_user_id") String secUid,
                @Query("max_cursor") long maxCursor, @Query("min_cursor") long minCursor, @Query("count") int count);
    }

    /**
     * Created once on class initialisation, so every call shares this client and its base address.
     */
    public static final RealApi api = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit(Api.BASE_URL).create(RealApi.class);

    /**
     * Not instantiable.
     */
    private ForwardApi() {
    }

    /** A page of the user's activity before maxCursor (0: the newest). */
    public static Task<UserDynamicList> getForwardList(String uid, String secUid, long maxCursor, long minCursor, int count) {
        return api.getForwardList(uid, secUid, maxCursor, minCursor, count);
    }

    /** A page of the user's reposts before maxCursor (0: the newest). */
    public static Task<ForwardItemList> getForwardItemList(String uid, String secUid, long maxCursor, long minCursor, int count) {
        return api.getForwardItemList(uid, secUid, maxCursor, minCursor, count);
    }
}
