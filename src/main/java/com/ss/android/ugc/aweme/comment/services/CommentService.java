package com.ss.android.ugc.aweme.comment.services;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.comment.feedhot.FeedHotCommentActivity;
import com.ss.android.ugc.aweme.comment.input.CommentInputManager;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentPublishResponse;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.services.RetrofitService;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The comment feature as other parts of the app use it: comment inputs that publish to the server,
 * the comment events, and the toasts of a failed send.
 */
public class CommentService {
    interface PublishApi {
        @FormUrlEncoded
        @POST("/aweme/v1/comment/publish/")
        Task<CommentPublishResponse> publish(@Field("aweme_id") String awemeId, @Field("text") String text,
                @Field("reply_id") String replyId);
    }

    private static final CommentService INSTANCE = new CommentService();

    public static CommentService get() {
        return INSTANCE;
    }

    public static CommentService inst() {
        return INSTANCE;
    }

    /** An input bar for the host callback whose comments are published to the server. */
    public CommentInputManager providerCommentInputManager(Fragment fragment, int savedInstanceId,
            CommentInputCallback callback) {
        return new CommentInputManager(fragment, savedInstanceId, callback, this::publishComment);
    }

    /** Publishes the comment; the task's result is the comment as the server keeps it. */
    public Task<Comment> publishComment(Comment comment) {
        return RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
                .create(PublishApi.class)
                .publish(comment.getAwemeId(), comment.getText(), comment.getReplyId())
                .onSuccess(task -> {
                    CommentPublishResponse response = task.getResult();
                    try {
                        response.checkValid();
                    } catch (Exception e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new Exception(t);
                    }
                    return response.comment;
                });
    }

    /** A comment from an input bar (or a forward) was published: logged for the item. */
    public void handleCommentInputPublishSuccess(Context context, Comment comment, boolean fromForward) {
        if (comment == null) {
            return;
        }
        EventLogger.logEvent("comment_publish_success", EventBuilder.create()
                .put("group_id", comment.getAwemeId())
                .put("comment_id", comment.getCid())
                .put("is_forward", fromForward ? 1 : 0).params);
    }

    /** Logs the post_comment event of a comment sent from the page enterFrom. */
    public void sendPostCommentEvent(Aweme aweme, String text, String enterFrom, String contentType, String replyUid,
            String commentPosition, String isDeleted, int emojiTimes, String enterMethod, int position) {
        EventBuilder builder = EventBuilder.create()
                .put("enter_from", enterFrom)
                .put("group_id", aweme == null ? "" : aweme.getAid())
                .put("author_id", aweme == null ? "" : aweme.getAuthorUid())
                .put("content_type", contentType)
                .put("comment_position", commentPosition)
                .put("is_deleted", isDeleted)
                .put("emoji_times", emojiTimes)
                .put("enter_method", enterMethod)
                .put("position", position)
                .put("text_length", text == null ? 0 : text.length());
        if (replyUid != null) {
            builder.put("reply_uid", replyUid);
        }
        EventLogger.logEvent("post_comment", builder.params);
    }

    /** Logs that the user opened a comment input on the page enterFrom. */
    public void sendEnterCommentEvent(String enterFrom, Aweme aweme, String requestId, int position, String previousPage,
            String enterMethod) {
        EventLogger.logEvent("enter_comment", EventBuilder.create()
                .put("enter_from", enterFrom)
                .put("group_id", aweme == null ? "" : aweme.getAid())
                .put("request_id", requestId)
                .put("position", position)
                .put("previous_page", previousPage)
                .put("enter_method", enterMethod).params);
    }

    /** Tells the user a send failed: the server's message when it gave one, else the message resId. */
    public void handleException(Context context, Exception exception, int resId, boolean showToast) {
        if (!showToast || context == null) {
            return;
        }
        Throwable cause = exception;
        while (cause != null && !(cause instanceof ApiServerException) && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        String message = cause instanceof ApiServerException ? ((ApiServerException) cause).getErrorMsg() : null;
        if (TextUtils.isEmpty(message)) {
            DmtToast.makeText(context, resId).show();
        } else {
            DmtToast.makeText(context, message).show();
        }
    }

    /** Whether the comment list of the item awemeId is the page in context. */
    public boolean isCommentListShowed(Context context, String awemeId) {
        if (!(context instanceof FeedHotCommentActivity) || awemeId == null) {
            return false;
        }
        Object aweme = ((FeedHotCommentActivity) context).getIntent().getSerializableExtra(FeedHotCommentActivity.EXTRA_AWEME);
        return aweme instanceof Aweme && awemeId.equals(((Aweme) aweme).getAid());
    }
}
