package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFetcher
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFragmentVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import io.reactivex.disposables.CompositeDisposable

/** The comment page's state and loads: the first page of a comment group (selectTag); later pages are asked for by the list. */
class CommentViewModel : ViewModel() {

    var state = CommentState()

    val pageSize = 10

    val compositeDisposable = CompositeDisposable()

    /** Whether the head's groups were reported as shown. */
    var hasExposed = false

    var fragmentVO: CommentFragmentVO? = null

    /** The goods item whose comments are shown. */
    fun getProductDetail(): Promotion? = fragmentVO?.promotion

    /**
     * Shows the group tag: loads its first page unless it is shown already (or refresh is asked
     * for); callback gets the loading state and then the loaded one.
     */
    fun selectTag(tag: AnchorV3Helper.CommentPageParams, refresh: Boolean, callback: (CommentState) -> Unit) {
        if (!refresh && tag.id == state.tagItem.id && tag.isFromStats == state.tagItem.isFromStats && state.commentNativeList.isNotEmpty()) {
            callback(state)
            return
        }
        val productId = getProductDetail()?.baseInfo?.productId ?: fragmentVO?.anchorV3Param?.productId ?: state.productId
        state = CommentState(productId = productId, tagItem = tag, loading = true)
        callback(state)
        val tagId = if (tag.isTag) tag.id else -1L
        val otherId = if (!tag.isTag) tag.id else -1L
        compositeDisposable.add(CommentFetcher.fetchComments(productId, 0, pageSize, tagId, otherId)
            .subscribe(CommentRefreshSuccessConsumer(this, callback), CommentRefreshErrorConsumer(this, callback)))
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
