/*
 * Process-wide singleton that asks a Retrofit music API for recommended similar music and posts
 * the outcome into the per-activity view model. The API client is built once, when the singleton
 * holder is first touched. fetchSimilarMusic encodes the series ids as a JSON-style string array,
 * sends the query, and on the UI thread writes either a failure flag or the result into LiveData.
 */
package com.ss.android.ugc.aweme.music.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.music.api.MusicDetailAwemeApi
import com.ss.android.ugc.aweme.music.constants.MusicApiConstants
import com.ss.android.ugc.aweme.music.ui.MusicDetailResult
import com.ss.android.ugc.aweme.music.viewmodel.MusicViewModelStore

class MusicDetailModel {

    private val mMusicDetailAwemeApi: MusicDetailAwemeApi

    init {
        // If a patch supplies the API instance, it is used as-is; otherwise a Retrofit client is
        // built against MusicApiConstants.API_HOST.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), MusicDetailAwemeApi, MusicDetailAwemeApi.changeQuickRedirect, false, 141466)
        mMusicDetailAwemeApi = if (proxyResult.isSupported) {
            proxyResult.result as MusicDetailAwemeApi
        } else {
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder(MusicApiConstants.API_HOST).build().create(MusicDetailAwemeApi::class.java)
        }
    }

    /**
     * The holder's object initializer runs on first access, so the model and its client are
     * created once, when instance is first read.
     */
    internal object SingleInstanceHolder {
        val holder = MusicDetailModel()
    }

    fun fetchSimilarMusic(activity: FragmentActivity, mid: String?, seriesIds: List<String>?, anchorId: Long = 0L, pageCount: Int = 10) {
        if(PatchProxy.proxy(arrayOf<Any?>(activity, mid, seriesIds, anchorId, pageCount) , this, changeQuickRedirect, false , 141724).isSupported){
            return
        }

        // Examples: ["a","b"] becomes ["a","b"] with quotes, [] becomes [], and null leaves the
        // builder empty.
        val seriesIdsBuilder = StringBuilder("")
        seriesIds?.let {
            seriesIdsBuilder.append("[")
            for ((cursor,value) in it.withIndex()) {
                seriesIdsBuilder.append("\"").append(value).append("\"")
                // A comma goes after every value except the last, which gets the closing bracket
                // instead.
                if (cursor != it.size - 1) seriesIdsBuilder.append(",")
                else seriesIdsBuilder.append("]")
            }
            // The loop never runs for an empty list, so the bracket opened above is closed here.
            if (it.isEmpty()) seriesIdsBuilder.append("]")
        }
        // The continuation runs on Task.UI_THREAD_EXECUTOR, which allows LiveData.value to be set
        // directly.
        mMusicDetailAwemeApi.queryRecommendMusicAwemeList(mid, seriesIdsBuilder.toString(), anchorId, pageCount).continueWith(Continuation<MusicDetailResult, Any?> { task ->
            if (task.isCancelled) return@Continuation null
            // A cancelled task changes nothing, a faulted one raises similarMusicFailed, and only
            // a completed one publishes its result.
            if (task.isFaulted) {
                MusicViewModelStore.inst.getViewModel(activity).similarMusicFailed.value = true

            } else if (task.isCompleted) {
                (MusicViewModelStore.inst.getViewModel(activity).similarMusicResult as MutableLiveData<MusicDetailResult>).value = task.result
            }
            // The continuation's own result is never read.
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance: MusicDetailModel = SingleInstanceHolder.holder
    }
}
