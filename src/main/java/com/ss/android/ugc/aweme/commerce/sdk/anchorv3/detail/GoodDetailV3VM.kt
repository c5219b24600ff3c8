package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.os.SystemClock
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2
import io.reactivex.disposables.Disposable

/**
 * View model of the goods detail (anchor v3) page. Besides the state it holds what the page was
 * opened with (detailParams) and the loaded promotion, and it runs the view holders' deferred
 * binding: holders queue work on activityTracker and bindTaskQueue, which runs when loading
 * begins (beginLoading) and again on each state change once it has begun.
 */
class GoodDetailV3VM : JediViewModel<GoodDetailV3State>() {

    /** What the page was opened with; null until the page sets it. */
    var detailParams: DetailParams? = null

    /** The goods item as loaded; null until it is. */
    var promotionResult: Promotion2? = null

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
    private var stateDisposable: Disposable? = null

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
            stateDisposable = stateObservable.skip(1).subscribe { onStateChanged() }
            disposables.add(stateDisposable!!)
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

    /** A holder picked another activity (price, flash sale …) of the goods item. */
    fun dispatchStateChange(activityVO: ActivityVO) {
        setState { copy(activityVO = activityVO) }
    }

    private fun onStateChanged() {
        changeActions.toList().forEach { it() }
        runQueued()
    }

    private fun runQueued() {
        activityTracker.runAll()
        bindTaskQueue.runAll()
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
