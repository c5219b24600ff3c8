/*
 * Sends a create-forward request and delivers the result to the model's handler. sendRequest takes
 * a CommentPublishParams and an Integer type. It flattens the draft's mention list and optional
 * emoji into the plain arguments ForwardApi.createForward expects, then chains
 * CommentForwardContinuation and a HandlerContinuation onto the returned task. The call returns as
 * soon as the request is queued, and the outcome arrives later through mHandler.
 */
package com.ss.android.ugc.aweme.forward.model;

import bolts.Task;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.comment.params.CommentPublishParams;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.emoji.model.Emoji;
import com.ss.android.ugc.aweme.familiar.experiment.ForwardDecouplingCommentExperiment;
import com.ss.android.ugc.aweme.forward.api.ForwardApi;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.utils.GsonProvider;

public final class CreateForwardModel extends BaseModel<ForwardDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unlike sendRequest, this check has no patch hook.
     */
    public final boolean checkParams(Object... params) {
        // Only the count is checked. params[0] must be a CommentPublishParams and params[1] a
        // non-null Integer, or the cast or unboxing below throws.
        if (params == null || params.length != 2) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean sendRequest(Object... params) {
        // Patch hook; a patched result is returned as the success flag.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 110853);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!super.sendRequest(params)) {
            return false;
        } else {
            CommentPublishParams commentPublishParams = (CommentPublishParams) params[0];
            int type = (Integer) params[1];
            // API-level patch hook; when it is supported, its Task replaces the real network call,
            // but the same continuations are still chained.
            PatchProxyResult apiResult = PatchProxy.proxy(new Object[]{commentPublishParams, type}, null, ForwardApi.changeQuickRedirect, true, 110836);
            Task task;
            if (apiResult.isSupported) {
                task = (Task) apiResult.result;
            } else {
                Gson gson = GsonProvider.get().getGson();
                String structListJson;
                // A null structList is sent as the JSON empty array "[]" rather than as null.
                if (commentPublishParams.structList != null) {
                    structListJson = gson.toJson(commentPublishParams.structList);
                } else {
                    structListJson = "[]";
                }
                // Sticker fields fall back to empty values when no emoji is attached.
                Emoji emoji = commentPublishParams.emoji;
                String emojiId;
                if (emoji == null) {
                    emojiId = "";
                } else {
                    emojiId = String.valueOf(emoji.getId());
                }
                UrlModel animateUrl;
                if (emoji == null) {
                    animateUrl = null;
                } else {
                    animateUrl = emoji.getAnimateUrl();
                }
                String animateUri;
                // animateUri stays null both when there is no emoji and when the emoji has no
                // animate URL.
                if (animateUrl == null) {
                    animateUri = null;
                } else {
                    animateUri = animateUrl.getUri();
                }
                int stickerType;
                // With no emoji, stickerType, width and height are each sent as 0.
                if (emoji == null) {
                    stickerType = 0;
                } else {
                    stickerType = emoji.getStickerType();
                }
                int width;
                if (emoji == null) {
                    width = 0;
                } else {
                    width = emoji.getWidth();
                }
                int height;
                if (emoji == null) {
                    height = 0;
                } else {
                    height = emoji.getHeight();
                }
                int publishScene = commentPublishParams.getPublishScene();
                String logExtra = commentPublishParams.logExtra;
                int skipComment;
                // skipComment is 1 only when the draft asks to skip the comment and the experiment
                // is enabled; if either is false it is 0.
                if (commentPublishParams.skipComment && ForwardDecouplingCommentExperiment.isEnable()) {
                    skipComment = 1;
                } else {
                    skipComment = 0;
                }
                // Arguments are positional, so their order must match the createForward signature
                // exactly.
                task = ForwardApi.api.createForward(commentPublishParams.awemeId, commentPublishParams.text,
                        commentPublishParams.forwardGroupId, commentPublishParams.forwardUserId,
                        commentPublishParams.replyId, structListJson, type, commentPublishParams.replyToReplyId,
                        emojiId, animateUri, stickerType, width, height, commentPublishParams.enterFrom,
                        commentPublishParams.channelId, publishScene, logExtra, skipComment);
            }
            // Order matters: the fake id and emoji are copied onto the comment before the handler
            // continuation sees the detail.
            task.continueWith(new CommentForwardContinuation(commentPublishParams)).continueWith(new HandlerContinuation(this.mHandler, 0));
            // True means the request was issued, not that it succeeded.
            return true;
        }
    }
}
