/*
 * Builds a stream of a favorites sticker category that joins the user's favorite list with
 * stickers used in videos. observeFavorites attaches a LiveData observer to the editor's favorite
 * list. The first time, or again after an error, it also zips a favorites fetch with a
 * video-used-sticker lookup on a background executor and emits the merged model through
 * favoriteSubject on the main thread. Later favorite-list changes replace only favoriteData in the
 * current model, and release detaches the observer and cancels the pending fetch.
 */
package com.ss.android.ugc.aweme.tools.live.sticker.repository.internals

import androidx.lifecycle.Observer
import com.bytedance.jedi.model.b.a
import com.bytedance.jedi.model.f.d
import com.bytedance.jedi.model.i.a
import com.bytedance.jedi.model.i.b_2
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider
import com.ss.android.ugc.aweme.mvp.base.Resource
import com.ss.android.ugc.aweme.sticker.repository.api.StickerDataSource
import com.ss.android.ugc.aweme.sticker.repository.cache.EffectListCache
import com.ss.android.ugc.aweme.sticker.repository.internals.postprocessor.favorite.fetcher.CoverMoreClickListener
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.tools.live.sticker.model.LiveFavoriteCategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LiveStickerFavoriteRepository(
    private val videoUsedStickerFetcher: d<Map<String, String>, EffectListResponse>,
    private val editor: Lazy<StickerDataSource>
) : b_2(), CoverMoreClickListener {

    /**
     * source of fetch video used stickers
     */
    val cache: EffectListCache<EffectListResponse> = EffectListCache()

    /**
     * A var because an error terminates the subject; a fresh one is swapped in so the next
     * observeFavorites call fetches again, while streams handed out earlier stay on the failed
     * subject.
     */
    var favoriteSubject: BehaviorSubject<CategoryEffectModel> =
        BehaviorSubject.create()
    /**
     * Holds only the most recent combined fetch, disposed before a new one starts and in release.
     */
    private var disposable: Disposable? = null

    init {
        a(this, videoUsedStickerFetcher, cache)
    }

    private val favoriteObserver = object : Observer<Resource<FetchFavoriteListResponse>> {
        override fun onChanged(t: Resource<FetchFavoriteListResponse>?) {
            t?.run {
                // Updates before the first merged model arrives are dropped, since the zip's own
                // fetchFavoriteList supplies that initial data.
                response.takeIf { this@LiveStickerFavoriteRepository.favoriteSubject.hasValue() }
                    ?.run {
                        // The cast holds because the only values pushed into the subject are
                        // LiveFavoriteCategoryEffectModel instances; copy keeps the video-used
                        // data unchanged.
                        val model = this@LiveStickerFavoriteRepository.favoriteSubject.value as LiveFavoriteCategoryEffectModel
                        this@LiveStickerFavoriteRepository.favoriteSubject.onNext(
                            model.copy(favoriteData = this)
                        )
                    }
            }
        }
    }

    fun observeFavorites(request: CategoryRequest): Observable<CategoryEffectModel> {
        editor.value.favoriteModel()
            .favoriteList()
            .observeForever(favoriteObserver)
        // Once a model is cached in the subject, callers just receive it and no new fetch runs.
        if (favoriteSubject.hasValue().not()) {
            disposable?.dispose()
            // Only a favorites failure reaches the error branch, because the video-used side turns
            // its errors into an empty EffectListResponse and stores successful responses in cache
            // under the Unit key.
            disposable = Single.zip(
                editor.value.fetchFavoriteList(false),
                Single.fromObservable(
                    videoUsedStickerFetcher
                        .a(cache)
                        .a { fetcher: Observable<EffectListResponse>, cache: Observable<EffectListResponse> ->
                            cache.switchIfEmpty(fetcher)
                        }
                        .c(emptyMap())
                )
                    .doOnSuccess { response -> cache.a(Unit, response) }
                    .onErrorReturn { EffectListResponse() },
                BiFunction<FetchFavoriteListResponse, EffectListResponse, LiveFavoriteCategoryEffectModel> { favoriteResponse, videoUsedResponse ->
                    LiveFavoriteCategoryEffectModel(
                        favoriteResponse,
                        videoUsedResponse
                    )
                }
            )
                .subscribeOn(Schedulers.from(ExecutorProvider.backgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Delivered on the main thread, the same thread the LiveData observer writes
                    // from.
                    favoriteSubject.onNext(it)
                }, {
                    favoriteSubject.onError(it)
                    favoriteSubject =
                        BehaviorSubject.create()
                })
        }
        // hide keeps callers from emitting into the subject.
        return favoriteSubject.hide()
    }

    fun release() {
        // The isInitialized check avoids creating the StickerDataSource only to remove an
        // observer.
        editor.takeIf(Lazy<StickerDataSource>::isInitialized)
            ?.value
            ?.favoriteModel()
            ?.favoriteList()
            ?.removeObserver(favoriteObserver)
        disposable?.dispose()
        bc_()
    }
}
