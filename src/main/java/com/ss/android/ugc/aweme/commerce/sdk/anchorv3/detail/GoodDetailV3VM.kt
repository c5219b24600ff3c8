package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.os.SystemClock
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.guessulike.GuessULikeApi
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3Api
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * View model of the goods detail (anchor v3) page. Besides the state it holds what the page was
 * opened with (detailParams) and the loaded promotion, and it runs the view holders' deferred
 * binding: holders queue work on activityTracker and bindTaskQueue, which runs when loading
 * begins (beginLoading) and again on each state change once it has begun. It also pages the
 * "guess you like" videos under the goods item.
 */
class GoodDetailV3VM : JediViewModel<GoodDetailV3State>() {

    /** What the page was opened with; null until the page sets it. */
    var detailParams: DetailParams? = null

    /** The goods item as loaded; null until it is. */
    var promotionResult: Promotion? = null

    /** Whether the page shows full screen (else as a half-screen sheet). */
    var isFullScreen: Boolean = false

    /** How often the marquee of the banner ran, full screen and half screen. */
    var fullMarqueeCount: Int = 0
    var halfMarqueeCount: Int = 0

    /** Deferred binding of the page's header and detail holders. */
    val activityTracker = TaskQueue()

    /** Deferred binding of the comment card. */
    val bindTaskQueue = TaskQueue()

    private val startTime = SystemClock.elapsedRealtime()
    private var loadingBegun = false
    private val changeActions = LinkedHashSet<() -> Unit>()
    private val dragListeners = ArrayList<DetailCallback>()
    private val disposables = CompositeDisposable()

    /** The next "guess you like" page to fetch. */
    private var guessLikePage = 0

    override fun initialState(): GoodDetailV3State = GoodDetailV3State()

    /** Milliseconds since the page opened. */
    fun getStayDuration(): Long = SystemClock.elapsedRealtime() - startTime

    @get:JvmName("stayDurationMillis")
    val stayDuration: Long
        get() = getStayDuration()

    fun durationMillis(): Long = getStayDuration()

    /**
     * Runs the queued binding work now and after every later state change. Calling it again only
     * runs what was queued since.
     */
    fun beginLoading() {
        if (!loadingBegun) {
            loadingBegun = true
            disposables.add(stateObservable.skip(1).subscribe { onStateChanged() })
        }
        runQueued()
    }

    /** action runs on each state change; the same action added twice runs once. */
    fun observeChange(action: () -> Unit) {
        changeActions.add(action)
    }

    fun addDragListener(listener: DetailCallback) {
        if (!dragListeners.contains(listener)) {
            dragListeners.add(listener)
        }
    }

    /** Called by the page when the user starts dragging the sheet. */
    fun notifyDragStart() {
        dragListeners.toList().forEach { it.onDragStart() }
    }

    /** Called by the page while the sheet is dragged; ratio runs from 0 (collapsed) to 1. */
    fun notifyDrag(ratio: Float) {
        dragListeners.toList().forEach { it.onDrag(ratio) }
    }

    /**
     * The activity bar changed the activity (its count-down ended: stage and started moved on).
     * The bars change the shown ActivityVO in place, so the state gets a new one with its values,
     * else the state would not differ and the holders would not redraw.
     */
    fun dispatchStateChange(activityVO: ActivityVO) {
        val changed = ActivityVO(
            stage = activityVO.stage,
            title = activityVO.title,
            price = activityVO.price,
            maxPrice = activityVO.maxPrice,
            count = activityVO.count,
            appointCount = activityVO.appointCount,
            started = activityVO.started,
            countingDown = activityVO.countingDown,
            isLimited = activityVO.isLimited
        )
        setState { copy(activityVO = changed) }
    }

    /**
     * Loads the goods item the page shows through the promotion pack request of detailParams:
     * the one with its currentPromotionId, else the first of the answer. Whether it is a
     * third-party item and its sales go into the state. The "guess you like" videos are fetched
     * for that item, so they start loading once it is there. A failed or empty answer leaves
     * promotionResult as it was.
     */
    fun loadPromotion() {
        val params = detailParams ?: return
        val req = params.requestParam
        val api = AnchorV3Api.holder.retrofit.create(AnchorV3Api::class.java)
        disposables.add(api.getShopPromotion(req.userId, req.secUserId, req.promotionIds.orEmpty(),
                req.itemId.orEmpty(), req.secAuthorId, req.enterFrom, req.metaParam.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val promotions = response.promotions
                if (response.isValid() && promotions != null) {
                    val promotion = promotions.firstOrNull { it.baseInfo?.promotionId == params.currentPromotionId }
                        ?: promotions.first()
                    promotionResult = promotion
                    setState {
                        copy(isThirdParty = promotion.isThirdParty, promotionResult = promotion.baseInfo?.sales,
                            shouldLoadGUL = true)
                    }
                    loadMoreGuessLike()
                }
            }, {}))
    }

    /**
     * Fetches the next page of "guess you like" videos for the goods item and appends it. Does
     * nothing before the page asks for them (shouldLoadGUL), while a page loads, or after the last
     * one. A failed page leaves the list as it was; the next call asks for it again.
     */
    fun loadMoreGuessLike() {
        val state = state
        if (!state.shouldLoadGUL || state.loadingMore || !state.hasMore) {
            return
        }
        val params = detailParams
        val itemId = params?.requestParam?.itemId.orEmpty()
        val promotionId = promotionResult?.baseInfo?.promotionId ?: params?.currentPromotionId.orEmpty()
        val productId = promotionResult?.baseInfo?.productId ?: params?.productId.orEmpty()
        setState { copy(loadingMore = true) }
        val page = guessLikePage
        disposables.add(GuessULikeApi.fetchRecommends(page, GUESS_LIKE_PAGE_SIZE, itemId, promotionId, productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                guessLikePage = page + 1
                setState {
                    copy(guessLikeList = guessLikeList + response.awemeList, hasMore = response.hasMore,
                        loadingMore = false)
                }
            }, {
                setState { copy(loadingMore = false) }
            }))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun onStateChanged() {
        changeActions.toList().forEach { it() }
        runQueued()
    }

    private fun runQueued() {
        activityTracker.runAll()
        bindTaskQueue.runAll()
    }

    companion object {
        private const val GUESS_LIKE_PAGE_SIZE = 10
    }

    /**
     * Work queued until loading begins. The holders reach the one list under several names
     * (tasks, pendingRunnables, callbacks, pendingTasks).
     */
    class TaskQueue {
        val tasks: MutableList<Runnable> = ArrayList()

        val pendingRunnables: MutableList<Runnable>
            get() = tasks

        val callbacks: MutableList<Runnable>
            get() = tasks

        val pendingTasks: MutableList<Runnable>
            get() = tasks

        /** Runs and removes the queued work, in the order it was added. */
        fun runAll() {
            while (tasks.isNotEmpty()) {
                tasks.removeAt(0).run()
            }
        }
    }
}
