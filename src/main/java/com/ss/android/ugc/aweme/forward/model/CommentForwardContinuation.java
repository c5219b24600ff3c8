/*
 * Bolts continuation that runs after the create-forward request and passes its ForwardDetail on.
 * It copies the local draft's fake id and emoji onto the comment the server returns. If the task
 * failed, its error object becomes this step's result rather than a thrown failure, so the next
 * continuation receives the exception as a value.
 */
package com.ss.android.ugc.aweme.forward.model;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.comment.params.CommentDraft;
import com.ss.android.ugc.aweme.comment.params.CommentPublishParams;

public final class CommentForwardContinuation implements Continuation {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Draft the forward was published from; its fakeId and emoji are read once the request
     * finishes.
     */
    private final CommentPublishParams comment;

    CommentForwardContinuation(CommentPublishParams commentPublishParams) {
        this.comment = commentPublishParams;
    }

    @Override
    public final Object then(Task task) {
        // Patch hook: when a hot patch handles this instance method, its result replaces
        // everything below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 110852);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        CommentDraft commentDraft = this.comment;
        // Second patch hook, keyed to CreateForwardModel's redirect and taking the draft and task,
        // so a patch there can also take over this step.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{commentDraft, task}, null, CreateForwardModel.changeQuickRedirect, true, 110854);
        if (staticResult.isSupported) {
            return staticResult.result;
        }
        if (task.getError() != null) {
            return task.getError();
        }
        // Carry the local fake id and emoji over to the comment returned by the server.
        ForwardDetail forwardDetail = (ForwardDetail) task.getResult();
        // A null detail or a detail without a comment is passed through unchanged.
        if (!(forwardDetail == null || forwardDetail.getComment() == null)) {
            forwardDetail.getComment().setFakeId(commentDraft.fakeId);
            forwardDetail.getComment().setEmoji(commentDraft.emoji);
        }
        return forwardDetail;
    }
}
