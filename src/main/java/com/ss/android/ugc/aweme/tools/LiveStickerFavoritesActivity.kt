package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.FrescoHelper
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper
import com.ss.android.ugc.aweme.effectplatform.KNEffectPlatform
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.click.DefaultStickerClickController
import com.ss.android.ugc.aweme.sticker.click.StickerClickController
import com.ss.android.ugc.aweme.sticker.click.request.StickerClickRequest
import com.ss.android.ugc.aweme.sticker.favorite.AccountFavoriteProcessor
import com.ss.android.ugc.aweme.sticker.listener.StickerMonitor
import com.ss.android.ugc.aweme.sticker.mob.StickerMobHelper
import com.ss.android.ugc.aweme.sticker.panel.StickerListViewConfigure
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity
import com.ss.android.ugc.aweme.sticker.presenter.DefaultStickerDataManager
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.api.StickerDataSource
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerPreferences
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteListModel
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteStickerRepository
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.sticker.view.internal.main.EffectPlatformFetcher
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.aweme.tools.live.panel.LiveFavoriteCategoryFactory
import com.ss.android.ugc.aweme.tools.live.sticker.repository.internals.LiveStickerFavoriteRepository
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Hosts the live panel's sticker favourites page (LiveFavoriteFragment, made by
 * LiveFavoriteCategoryFactory) over the sticker panel's data manager: one's favourites, a divider,
 * then the stickers used in one's videos that are not among them, for a signed-in user (a signed-out
 * one is asked to sign in). A tapped sticker is applied and named on the line above the list. The
 * live sticker panel that holds the page is not in the build.
 */
class LiveStickerFavoritesActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()
    private var favorites: LiveStickerFavoriteRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FrescoHelper.ensureInitialized(this)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val appliedLine = TextView(this).apply { gravity = Gravity.CENTER }
        root.addView(appliedLine)
        val pageContainer = FrameLayout(this).apply { id = View.generateViewId() }
        root.addView(pageContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        val platform = EffectPlatformWrapper(EffectPlatformFactory.create(this))
        val base = DefaultStickerDataManager(PANEL, platform, StickerPanelActivity.NO_MUSIC)
        val repository = LiveStickerFavoriteRepository(
            UsedStickerFetcher(platform.platform.platform),
            lazyOf(FavoriteSource(platform, base.repository().favoriteRepository()))
        )
        favorites = repository
        val dataManager = LiveFavoriteDataManager(
            base, FavoriteCategory(repository, getString(R.string.tools_live_favorite_category), disposables)
        )
        base.currentStickerState().selectedLiveData.observe(this) {
            appliedLine.text = it?.name ?: getString(R.string.sticker_clear)
        }
        val required = ViewDependencies.RequiredDependencies(
            dataManager,
            LiveClickController(DefaultStickerClickController(dataManager)),
            StickerMobHelper("live"),
            StickerMonitor(),
            EffectPlatformFetcher(platform),
            StickerListViewConfigure()
        )
        val account = AccountFavoriteProcessor()
        val factory = LiveFavoriteCategoryFactory(this, account, dataManager, StickerPreferences(this))
        // A page restored by the fragment manager would have no dependencies: a new one replaces it.
        val page = factory.createPager(0, required, ViewDependencies.OptionalDependencies(), RecyclerView.RecycledViewPool())
        val show = { supportFragmentManager.beginTransaction().replace(pageContainer.id, page as Fragment).commitNow() }
        // Favourites are a signed-in user's: the favourites tab's own check, sign-in first.
        if (account.isLogin()) show() else account.login(this, "", 241, null) { show() }
    }

    override fun onDestroy() {
        disposables.clear()
        favorites?.release()
        super.onDestroy()
    }

    /**
     * The live room's click controller: a tapped sticker is applied once it is on the device. The
     * live cells' requests name no sticker to apply after the download (they do not force the click).
     */
    private class LiveClickController(private val base: StickerClickController) : StickerClickController {
        override fun onEffectSelect(request: StickerClickRequest) =
            base.onEffectSelect(if (request.selectedEffect == null) request.copy(selectedEffect = request.effect) else request)
    }

    /** The data manager of the panel, whose categories are the live favourites alone. */
    private class LiveFavoriteDataManager(
        private val base: StickerDataManager,
        private val categories: CategoryRepository
    ) : StickerDataManager by base {
        override fun stickerRepository(): StickerDataManager.StickerSource =
            object : StickerDataManager.StickerSource by base.stickerRepository() {
                override fun categorySource(): CategoryRepository = categories
            }

        override fun repository(): StickerDataManager.Repository =
            object : StickerDataManager.Repository by base.repository() {
                override fun categoryRepository(): CategoryRepository = categories
            }
    }

    /** One category, the favourites, whose stickers the live favourites repository gives. */
    private class FavoriteCategory(
        private val favorites: LiveStickerFavoriteRepository,
        name: String,
        private val disposables: CompositeDisposable
    ) : CategoryRepository {
        private val info = MutableLiveData<Resource<PanelInfoModel>>(
            Resource.of(Resource.LoadState.SUCCESS, PanelInfoModel().apply {
                categoryList.add(EffectCategoryModel().apply {
                    key = FAVORITE_KEY
                    this.name = name
                })
            })
        )

        override fun panelInfo(): LiveData<Resource<PanelInfoModel>> = info

        override fun categoryEffects(categoryKey: String, useCache: Boolean): LiveData<Resource<CategoryEffectModel>> {
            val result = MutableLiveData<Resource<CategoryEffectModel>>(Resource.of(Resource.LoadState.LOADING, null))
            disposables.add(favorites.observeFavorites(CategoryRequest(categoryKey)).subscribe(
                { result.value = Resource.of(Resource.LoadState.SUCCESS, it) },
                { result.value = Resource.of(Resource.LoadState.ERROR, it) }
            ))
            return result
        }
    }

    /** One's favourite stickers of the panel: fetched from the effect platform, and each change the panel makes. */
    private class FavoriteSource(
        private val platform: EffectPlatformWrapper,
        repository: FavoriteStickerRepository
    ) : StickerDataSource {
        private val list = MediatorLiveData<com.ss.android.ugc.aweme.mvp.base.Resource<FetchFavoriteListResponse>>().apply {
            addSource(repository.favoriteState) {
                value = com.ss.android.ugc.aweme.mvp.base.Resource(
                    if (it?.state == Resource.LoadState.SUCCESS) it.data else null
                )
            }
        }

        override fun favoriteModel(): StickerDataSource.FavoriteModel = object : StickerDataSource.FavoriteModel {
            override fun favoriteList(): LiveData<com.ss.android.ugc.aweme.mvp.base.Resource<FetchFavoriteListResponse>> = list
        }

        override fun fetchFavoriteList(fromCache: Boolean): Single<FetchFavoriteListResponse> =
            FavoriteListModel(PANEL, platform).load(Unit).firstOrError()
    }

    /** The stickers used in one's videos, from the effect platform. */
    private class UsedStickerFetcher(
        private val platform: KNEffectPlatform
    ) : com.bytedance.jedi.model.f.d<Map<String, String>, EffectListResponse>() {
        override fun a(req: Map<String, String>): Observable<EffectListResponse> = Observable.create { emitter ->
            platform.fetchUsedStickerList(req, object : IEffectListResponseListener {
                override fun onSuccess(response: EffectListResponse) {
                    emitter.onNext(response)
                    emitter.onComplete()
                }

                override fun onFailure(e: EffectTask2) {
                    emitter.tryOnError(e.exception ?: IllegalStateException("used stickers: error ${e.errorCode}"))
                }
            })
        }
    }

    companion object {
        const val PANEL = "default"

        /** The key LiveFavoriteCategoryEffectModel and the category factory's reload use. */
        const val FAVORITE_KEY = "sticker_category:favorite"
    }
}
