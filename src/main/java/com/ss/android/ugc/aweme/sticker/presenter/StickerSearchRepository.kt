package com.ss.android.ugc.aweme.sticker.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.repository.api.ErrorResult
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryStreams
import com.ss.android.ugc.aweme.sticker.repository.request.EffectListRequest
import com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The keyword search of a panel's stickers: fetch asks the panel's repository, and result holds the
 * answer of the last search as it loads (LOADING, then SUCCESS with the response or ERROR with the
 * failure), on the main thread.
 */
class StickerSearchRepository(private val streams: StickerRepositoryStreams) {

    /** The answer of the last search. */
    val result = SearchResult()

    init {
        streams.effectResults.observeOn(AndroidSchedulers.mainThread()).subscribe { answer ->
            result.liveData.value = if (answer is ErrorResult) Resource.error(answer.unwrap())
            else Resource.success(answer.unwrap() as SearchEffectResponse)
        }
    }

    fun fetch(request: EffectListRequest) {
        result.liveData.value = Resource.loading()
        streams.requestEffectList(request)
    }

    class SearchResult {
        val liveData = MutableLiveData<Resource<SearchEffectResponse>>()
    }
}
