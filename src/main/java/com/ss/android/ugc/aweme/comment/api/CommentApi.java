package com.ss.android.ugc.aweme.comment.api;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.comment.model.CommentItemList;
import com.ss.android.ugc.aweme.services.RetrofitService;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The comment list API: a page of a video's comments. */
public final class CommentApi {
    interface RealApi {
        @GET("/aweme/v2/comment/list/")
        Task<CommentItemList> fetchCommentList(@Query("aweme_id") String awemeId, @Query("cursor") long cursor,
                @Query("count") int count, @Query("insert_ids") String insertIds,
                @Query("address_book_access") int addressBookAccess, @Query("gps_access") int gpsAccess,
                @Query("ad_creative_id") Long creativeId, @Query("channel_id") int channelId,
                @Query("city") String city, @Query("hotsoon_filtered_count") int hotsoonFilteredCount,
                @Query("hotsoon_has_more") int hotsoonHasMore, @Query("service_keyword") String serviceKeyword,
                @Query("forward_page_type") String forwardPageType, @Query("page_source") int pageSource);
    }

    static final RealApi API = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit(Api.BASE_URL).create(RealApi.class);

    private CommentApi() {
    }

    /**
     * A page of count comments of the video awemeId from cursor; insertCids are the comments to put on
     * top, contactPermission 1 when the contacts may be read (else 2), permissionStatus the location
     * permission's state. Parameters that are null are not sent.
     */
    public static Task<CommentItemList> fetchCommentList(String awemeId, long cursor, int count, String insertCids,
            int contactPermission, int permissionStatus, Long creativeId, int channelId, String city,
            int hotsoonFilteredCount, int hotsoonHasMore, String serviceKeyword, String forwardPageType,
            int pageSource) {
        return API.fetchCommentList(awemeId, cursor, count, insertCids, contactPermission, permissionStatus,
                creativeId, channelId, city, hotsoonFilteredCount, hotsoonHasMore, serviceKeyword, forwardPageType,
                pageSource);
    }
}
