package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.presenter

import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.api.VoteDetailApi
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.LoadMoreParams
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.VoteDetailUsers
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.holder.VoteDetailHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages the voters of one option of a vote sticker (type 0: the left option, else the right one)
 * into the holder's lists, leaving out users it already holds, and tells the view.
 */
class VoteDetailPresenter(
    val view: View,
    private val voteId: Long,
    private val optionId: Long,
    @JvmField val type: Int,
    @JvmField val holder: VoteDetailHolder?,
    @JvmField val tag: String = ""
) {
    /** What shows the voters: loading, a page of them, or the failure. */
    interface View {
        fun showLoading()

        fun onSuccess(users: List<User>?, hasMore: Boolean)

        fun onError(e: Exception)
    }

    val disposables = CompositeDisposable()

    private val api: VoteDetailApi by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit("https://service.example")
            .create(VoteDetailApi::class.java)
    }

    private fun users(): VoteDetailUsers? = holder?.getData()

    private fun params(): LoadMoreParams? = users()?.let { if (type == 0) it.loadMoreParamsLeft else it.loadMoreParamsRight }

    /** The next page (the first when nothing was loaded); nothing when the last page came. */
    fun loadMore() {
        val params = params()
        if (params != null && params.offset > 0 && !params.hasMore) return
        api.getVoteDetail(voteId, optionId, params?.offset ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VoteDetailObserver(this))
    }

    fun updateLoadMoreParams(params: LoadMoreParams) {
        val users = users() ?: return
        if (type == 0) users.setLeftLoadMoreParams(params) else users.setRightLoadMoreParams(params)
    }

    /** Adds the page to the holder's list of this option (or replaces it when append is false). */
    fun updateUsers(users: ArrayList<User>, tag: String, append: Boolean) {
        val data = users() ?: VoteDetailUsers().also { holder?.setData(it) }
        val current = (if (type == 0) data.leftUsers else data.rightUsers)?.takeIf { append } ?: mutableListOf()
        current.addAll(users)
        if (type == 0) data.leftUsers = current else data.rightUsers = current
        holder?.setData(data)
    }

    fun onDestroy() {
        disposables.dispose()
    }

    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
