package com.ss.android.ugc.aweme.sticker.repository.api

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.mvp.base.Resource
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.Single

/** The sticker data a live sticker panel reads: the user's favourite stickers. */
interface StickerDataSource {
    /** The favourites as the panel keeps them. */
    fun favoriteModel(): FavoriteModel

    /** Fetches the favourite stickers; fromCache lets the list kept answer. */
    fun fetchFavoriteList(fromCache: Boolean): Single<FetchFavoriteListResponse>

    interface FavoriteModel {
        /** The favourite list, and each change of it (a sticker added or taken out). */
        fun favoriteList(): LiveData<Resource<FetchFavoriteListResponse>>
    }
}
