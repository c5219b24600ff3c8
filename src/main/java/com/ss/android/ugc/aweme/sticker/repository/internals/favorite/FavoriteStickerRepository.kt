package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The user's favorite stickers of a panel: the list (fetched once, then kept) and its changes. A
 * change shows at once and is taken back when the server refuses it. Runs on the main thread.
 */
class FavoriteStickerRepository(
    private val favoriteModel: FavoriteStickerModel,
    private val listModel: FavoriteListModel
) {
    /** The favorite list as it loads: LOADING, then SUCCESS with the response, or ERROR. */
    val favoriteState = MutableLiveData<Resource<FetchFavoriteListResponse>>()

    /** The favorite list last fetched. */
    val favoriteListModel = FavoriteListCache()

    private val firstCollect = MutableLiveData<Boolean>()

    /** Loads the favorite list: the kept one when there is one, else from the server. */
    fun fetchFavoriteList(): Disposable {
        favoriteState.value = Resource.of(Resource.Status.LOADING, null)
        return FetchOrCacheFunction(listModel.load(Unit), favoriteListModel.get(Unit))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FetchSuccessConsumer(this), FetchFailureConsumer(this))
    }

    /** Adds the effect to the favorites (or takes it out when isFavorite is true already). */
    fun toggleFavorite(effect: Effect, isFavorite: Boolean): Observable<ModifyFavoriteRequest> =
        favoriteModel.fetch(ModifyFavoriteRequest(effect, !isFavorite))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(FetchStartConsumer(this, effect, isFavorite))
            .doOnError(FetchErrorConsumer(this, effect, isFavorite))

    /** The favorite stickers now, newest first. */
    fun favorites(): List<Effect> = favoriteListModel.value()?.effects.orEmpty()

    fun isFavorite(effect: Effect): Boolean = favorites().any { it.effectId == effect.effectId }

    /** Shows the effect in (or out of) the kept list and publishes the list. */
    fun modifyFavorite(effect: Effect, favorite: Boolean) {
        val response = favoriteListModel.value() ?: FetchFavoriteListResponse()
        val before = favorites()
        val after = before.filter { it.effectId != effect.effectId }.toMutableList()
        if (favorite) {
            after.add(0, effect)
        }
        response.data = listOf(FetchFavoriteListResponse.Data().apply { effects = after })
        favoriteListModel.set(Unit, response)
        favoriteState.value = Resource.of(Resource.Status.SUCCESS, response)
        if (favorite && before.isEmpty()) {
            firstCollect.value = true
        }
    }

    fun favoriteState(): FavoriteStickerRepository = this

    /** True when the user collects the first favorite sticker of the panel. */
    fun firstCollectEvent(): LiveData<Boolean> = firstCollect
}
