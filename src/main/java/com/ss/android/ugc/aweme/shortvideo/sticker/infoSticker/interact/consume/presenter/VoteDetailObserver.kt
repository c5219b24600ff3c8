/*
 * Consumes vote detail pages for a VoteDetailPresenter. On subscribe it stores the disposable in
 * the presenter and shows loading. Each response first updates the presenter's load-more params
 * from the server offset and hasMore flag. It then removes users already held for the current
 * side, passes the rest to the view, and finally hands a copy to presenter.updateUsers. The
 * current side comes from presenter.type. Errors are wrapped in an Exception and sent to the view;
 * completion does nothing.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.presenter

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.LoadMoreParams
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.VoteDetailResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VoteDetailObserver(private val presenter: VoteDetailPresenter) : Observer<VoteDetailResponse> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any?>(d), this, patchRedirect, false, 179361).isSupported) {
            return
        }
        // This keeps the request's subscription in the presenter's disposables.
        presenter.disposables.add(d)
        presenter.view.showLoading()
    }

    override fun onNext(t: VoteDetailResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, patchRedirect, false, 179362).isSupported) {
            return
        }
        // The params are set before deduplication, so the next offset follows the server even when
        // every user on this page is a duplicate.
        presenter.updateLoadMoreParams(LoadMoreParams(t.offset, t.hasMore))
        val users = removeSameUser(t.users)
        presenter.view.onSuccess(users, t.hasMore)
        // A null result becomes an empty list, copied into a new ArrayList before it is passed on.
        presenter.updateUsers(ArrayList(users.orEmpty()), presenter.tag, true)
    }

    // Drops the users already held for the current side from a freshly loaded page.
    private fun removeSameUser(original: List<User>?): List<User>? {
        // The patch proxy here targets the presenter and uses the presenter's patchRedirect, not
        // this observer's.
        val result = PatchProxy.proxy(arrayOf<Any?>(original), presenter, VoteDetailPresenter.patchRedirect, false, 179366)
        if (result.isSupported) {
            return result.result as List<User>?
        }
        // Type 0 checks against the held left users; any other type checks against the right
        // users.
        return when (presenter.type) {
            0 -> {
                val leftUsers = presenter.holder?.getData()?.leftUsers
                // If either the held list or the new page is null or empty, the page is returned
                // unchanged, possibly as null.
                if (CollectionUtils.isEmpty(leftUsers) || CollectionUtils.isEmpty(original)) {
                    original
                } else {
                    // Users match by uid through TextUtils.equals. Example: held [A, B] and page
                    // [B, C] give sameUsers [B] and a result of [C].
                    val sameUsers = original.orEmpty().filter {
                        leftUsers?.find { user ->
                            TextUtils.equals(it.uid, user.uid)
                        } != null
                    }
                    val newUsers = ArrayList(original.orEmpty())
                    if (!CollectionUtils.isEmpty(sameUsers)) {
                        // sameUsers holds instances taken from the page itself, so removeAll finds
                        // them in the copy.
                        newUsers.removeAll(sameUsers)
                    }
                    newUsers
                }
            }
            else -> {
                val rightUsers = presenter.holder?.getData()?.rightUsers
                if (CollectionUtils.isEmpty(rightUsers) || CollectionUtils.isEmpty(original)) {
                    original
                } else {
                    val sameUsers = original.orEmpty().filter {
                        rightUsers?.find { user ->
                            TextUtils.equals(it.uid, user.uid)
                        } != null
                    }
                    val newUsers = ArrayList(original.orEmpty())
                    if (!CollectionUtils.isEmpty(sameUsers)) {
                        newUsers.removeAll(sameUsers)
                    }
                    newUsers
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, patchRedirect, false, 179360).isSupported) {
            return
        }
        // The view receives the Throwable wrapped as the cause of a new Exception.
        presenter.view.onError(Exception(e))
    }

}
