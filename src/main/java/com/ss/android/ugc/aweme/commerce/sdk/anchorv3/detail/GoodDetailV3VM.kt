package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.DetailParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.guessulike.GuessULikeApi
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFragmentVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.BannerItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.SaleStage
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.trans2CommentVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.trans2GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.vo.NavBtnVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.PromotionRepository
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorDetail
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityDetailVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.LiveStrandVO
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser

/**
 * View model of the goods detail (anchor v3) page. Besides the state it holds what the page was
 * opened with (detailParams) and the loaded promotion, and it runs the view holders' deferred
 * binding: holders queue work on activityTracker and bindTaskQueue, which runs when loading
 * begins (beginLoading), then right after it is queued and on each state change. It also pages the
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
    val activityTracker = TaskQueue { scheduleRun() }

    /** Deferred binding of the comment card. */
    val bindTaskQueue = TaskQueue { scheduleRun() }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var runScheduled = false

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
     * Runs the change actions and the queued binding work on the current state now and after every
     * later state change. Calling it again only runs what was queued since.
     */
    fun beginLoading() {
        if (!loadingBegun) {
            loadingBegun = true
            disposables.add(stateObservable.subscribe { onStateChanged() })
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
            isLimited = activityVO.isLimited,
            startTime = activityVO.startTime,
            endTime = activityVO.endTime
        )
        setState { copy(activityVO = changed) }
    }

    /** The author's profile, once loaded (setAuthor). */
    private var author: CommerceUser? = null

    /**
     * Loads the goods item the page shows through the promotion repository (a copy loaded in the
     * last two minutes only has its fast-changing fields refreshed): the one with the current
     * promotion id, else the first of the answer. The page's cards, bottom bar, sale activity and
     * marquee come from it, and the "guess you like" goods start loading. An ad's page (isLuban)
     * loads its item from the ad service instead, as the starter does. A failed or empty answer
     * asks the page to close (needClose); the page's starter shows why.
     */
    fun loadPromotion() {
        val params = detailParams ?: return
        if (params.isLuban) {
            disposables.add(PromotionRepository.promotionApi.c(params.requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isValid) showPromotion(params, response.promotion) else setState { copy(needClose = true) }
                }, {
                    setState { copy(needClose = true) }
                }))
            return
        }
        disposables.add(PromotionRepository.fetchPromotion(params.requestParam, params.currentPromotionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val promotions = response.promotions
                if (response.isValid && promotions != null) {
                    showPromotion(params, promotions.firstOrNull { it.baseInfo?.promotionId == params.currentPromotionId }
                        ?: promotions.first())
                } else {
                    setState { copy(needClose = true) }
                }
            }, {
                setState { copy(needClose = true) }
            }))
    }

    private fun showPromotion(params: DetailParams, promotion: Promotion) {
        promotionResult = promotion
        setState {
            copy(isThirdParty = promotion.isThirdParty, promotionResult = promotion.baseInfo?.sales,
                headerList = buildHeaderList(promotion), navBtnVO = navBtnOf(promotion),
                activityVO = activityOf(promotion), lamps = promotion.lamps.orEmpty(),
                commentFragmentVO = CommentFragmentVO(AnchorV3Helper.ALL_STAT_ID, params, promotion),
                shouldLoadGUL = true)
        }
        loadMoreGuessLike()
    }

    /** The author's profile arrived: the author strip shows them. */
    fun setAuthor(user: CommerceUser?) {
        author = user
        val promotion = promotionResult ?: return
        setState { copy(headerList = buildHeaderList(promotion)) }
    }

    /** The page's cards for promotion: pictures, info, live strip, comments, author, detail pictures. */
    private fun buildHeaderList(promotion: Promotion): List<Any> {
        val list = ArrayList<Any>()
        list += BannerItem(promotion.baseInfo?.images.orEmpty())
        list += promotion.trans2GoodInfoVO()
        promotion.entryInfo?.liveEntry?.let { list += LiveStrandVO(it.avatar, it.schema, it.nickname) }
        if (!promotion.isThirdParty) {
            list += promotion.trans2CommentVO()
        }
        val user = author
        if (user != null) {
            val profile = "aweme://user/profile/" + user.uid
            list += AnchorDetail(showAuthorArea = true, avatar = user.avatarMedium, nickName = user.nickname.orEmpty(),
                avatarSchema = profile, detailSchema = promotion.extraInfo?.shopSchema ?: profile)
        }
        val images = promotion.baseInfo?.images
        if (!images.isNullOrEmpty()) {
            list += CommodityDetailVO(images)
        }
        return list
    }

    private fun navBtnOf(promotion: Promotion): NavBtnVO =
        NavBtnVO(promotion.extraInfo?.consultUrl, promotion.extraInfo?.consultType, promotion.extraInfo?.shopSchema)

    /** The seckill the item is in, until it has ended; else its presale or appointment. */
    private fun activityOf(promotion: Promotion): ActivityVO? {
        val secKill = promotion.privilegeInfo?.activities?.secKillActivity
            ?: return bookingOf(SaleStage.PRESALE, promotion.preSale, promotion)
                ?: bookingOf(SaleStage.APPOINTMENT, promotion.appointment, promotion)
        val now = System.currentTimeMillis() / 1000
        val begin = secKill.beginTime ?: 0L
        val end = secKill.endTime ?: 0L
        if (end <= now) {
            return bookingOf(SaleStage.PRESALE, promotion.preSale, promotion)
                ?: bookingOf(SaleStage.APPOINTMENT, promotion.appointment, promotion)
        }
        return ActivityVO(stage = SaleStage.SECKILL.VALUE, title = secKill.title, price = secKill.skuMinPrice,
            maxPrice = secKill.skuMaxPrice, count = secKill.count ?: 0L, started = now >= begin,
            countingDown = now >= begin, isLimited = now >= begin, startTime = begin, endTime = end)
    }

    /** A presale or an appointment: its label, the item's price, its bookings and when its sale starts and ends. */
    private fun bookingOf(stage: SaleStage, info: CommerceItemModel.AppointmentInfo?, promotion: Promotion): ActivityVO? =
        info?.let {
            ActivityVO(stage = stage.VALUE, title = it.showLabel, price = promotion.baseInfo?.price?.minPrice,
                maxPrice = promotion.baseInfo?.price?.maxPrice, appointCount = it.appointCount, count = it.appointCount,
                startTime = it.startTime, endTime = it.endTime)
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

    /** Work queued once loading has begun runs right after the current message. */
    private fun scheduleRun() {
        if (loadingBegun && !runScheduled) {
            runScheduled = true
            mainHandler.post {
                runScheduled = false
                runQueued()
            }
        }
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
    class TaskQueue(private val onAdded: () -> Unit) {
        val tasks: MutableList<Runnable> = object : ArrayList<Runnable>() {
            override fun add(element: Runnable): Boolean = super.add(element).also { onAdded() }
        }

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
