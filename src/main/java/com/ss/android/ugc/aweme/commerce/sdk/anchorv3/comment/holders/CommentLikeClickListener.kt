/*
 * Handles a tap on a comment's like control by flipping the like state in the row at once, then
 * sending the like or unlike request. If the callback reports failure, the row is rolled back. The
 * request subscription is stored in the view model's composite disposable, so it lives only as
 * long as that container.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.holders

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentActionErrorConsumer
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentActionSuccessConsumer
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentDetailVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFetcher
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.PromotionCommentApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The listener only reads comment.liked and comment.likeCount and never writes them, so they keep
 * the state from before the click.
 */
class CommentLikeClickListener(private val holder: CommentNodeVH, private val comment: CommentDetailVO, private val viewModel: CommentViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When the patch proxy reports this call as supported, the patched code handles the click
        // and nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 66003).isSupported) return
        ClickAgent.onClick(v)
        // Status 2 asks to unlike a comment that is already liked, and 1 asks to like it. For
        // liked=false and likeCount=5, this gives status 1 and a shown count of 6.
        val status = if (comment.liked) 2L else 1L
        val count = if (comment.liked) comment.likeCount - 1 else comment.likeCount + 1
        // The row changes before the server answers, so the tap feels instant.
        holder.updateLikeState(!comment.liked, count)
        val commentId = comment.id
        // On failure the row is reset from comment's unchanged liked and likeCount, which undoes
        // the update made above.
        val callback: (Boolean) -> Unit = { success ->
            if (!success) holder.updateLikeState(comment.liked, comment.likeCount)
        }
        // Sends the like/unlike action and keeps the subscription in the view model
        if (!PatchProxy.proxy(arrayOf<Any?>(commentId, status, callback), viewModel, CommentViewModel.changeQuickRedirect, false, 65978).isSupported) {
            // If the view model's patch check is supported, no request is made here. Otherwise the
            // fetcher's patch may supply the observable in place of the Retrofit call.
            val result = PatchProxy.proxy(arrayOf<Any?>(commentId, status), CommentFetcher, CommentFetcher.changeQuickRedirect, false, 66035)
            val observable: Observable<*> = if (result.isSupported) {
                result.result as Observable<*>
            } else {
                // The request runs on the IO scheduler, and its result arrives on the Android main
                // thread, where the holder may safely update views.
                CommentFetcher.RETROFIT.create(PromotionCommentApi::class.java).syncCommentAction(commentId, status)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
            val disposable: Disposable = observable.subscribe(CommentActionSuccessConsumer(callback), CommentActionErrorConsumer(callback))
            // Disposing the view model's composite also cancels this pending request.
            viewModel.compositeDisposable.add(disposable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
