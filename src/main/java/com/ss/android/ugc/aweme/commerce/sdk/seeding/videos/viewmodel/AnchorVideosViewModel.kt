package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel

import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The video tab's list as the video detail page pages through it: it starts from the videos the
 * tab shows and loads further pages through the tab's model.
 */
class AnchorVideosViewModel private constructor(private val model: AnchorVideosModel) :
    BaseListModel<Aweme, AnchorVideosResponse>() {

    override fun getItems(): List<Aweme> = mData?.awemeList ?: emptyList()

    override fun isHasMore(): Boolean = mData?.hasMore ?: false

    override fun refreshList(vararg params: Any?) = load(true)

    override fun loadMoreList(vararg params: Any?) = load(false)

    private fun load(refresh: Boolean) {
        if (mIsLoading) return
        mIsLoading = true
        mListQueryType = if (refresh) TYPE_REFRESH else TYPE_LOAD_MORE
        val callback = AnchorVideosResultCallback(this)
        model.withState(AnchorVideosModel.RefreshCallback(model, refresh) { result -> result?.let(callback) })
    }

    /** Takes a loaded page: the list on a refresh, appended to it otherwise. */
    fun handleResponse(response: AnchorVideosResponse) {
        val old = mData
        mIsNewDataEmpty = response.awemeList.isEmpty()
        mData = if (mListQueryType == TYPE_REFRESH || old == null) response else old.also {
            it.awemeList = it.awemeList + response.awemeList
            it.hasMore = response.hasMore
        }
    }

    companion object {
        @JvmStatic
        fun create(model: AnchorVideosModel, data: AnchorVideosResponse): AnchorVideosViewModel =
            AnchorVideosViewModel(model).also { it.mData = data }
    }
}
