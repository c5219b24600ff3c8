/*
 * Base for a bar view that shows a countdown for a sale activity and advances the activity's stage
 * when the countdown ends. Subclasses supply the layout, render each tick's CountdownText and bind
 * the activity. startCountDown registers the view on the event bus and joins the shared
 * ActivitiesManager countdown with this view as listener. When the hosting context is a
 * LifecycleOwner, its pause, resume and destroy events pause, resume and stop that shared
 * countdown, and an ActivityCountDownStopEvent also stops it. On finish, only the call that drops
 * the shared count to zero changes mActivityVO and reports it a second later.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.ActivitiesManager
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.event.ActivityCountDownStopEvent
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.SaleStage
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater
import com.ss.android.ugc.aweme.commerce.sdk.countdown.CountdownText
import com.ss.android.ugc.aweme.commerce.sdk.util.CountDownHelper
import com.ss.android.ugc.aweme.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe

/**
 * <p>
 * 抽象跑马灯组件View，用于秒杀预售状态时候的上方跑马灯
 */
abstract class AbsActivitiesBarView : FrameLayout, LifecycleObserver, CountDownHelper.CountDownListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65853).isSupported) {
            // getLayout runs inside the base constructor, before subclass property initializers,
            // so it must not read subclass fields.
            ViewInflater.inflate(context, getLayout(), this, true)
            // The observer is added in a posted runnable and only when the context itself is a
            // LifecycleOwner; a bar built with any other context never receives pause, resume or
            // destroy callbacks.
            post {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65850).isSupported) {
                    val lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
                    lifecycleOwner?.lifecycle?.addObserver(this)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Identity equality lets the listener check in ActivitiesManager.startCountDown count two
     * distinct bars separately, and the inherited hashCode stays consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65856)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.hashCode()
    }

    /**
     * Mutated in place by onCountDownFinished; if it is still null then, no stage change or
     * callback happens.
     */
    var mActivityVO: ActivityVO? = null

    /**
     * Seconds, as passed to startCountDown; the manager converts the difference to milliseconds.
     */
    private var mStartTime = 0L

    var mEndTime = 0L

    /**
     * Created on first use; a null lookup result is stored, but getOrPut treats null as absent, so
     * a missing id is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bindMarquee(countdownText: CountdownText)

    abstract fun bindActivity(activityVO: ActivityVO, countDownTime: Long?)


    open fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 65862)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.getOrPut(id) {
            this.findViewById(id)
        }
    }

    override fun onCountDownFinished() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65857).isSupported) {
            return
        }
        // Every finishing listener lowers the shared count, and only the call that reaches exactly
        // 0 changes the activity; a count already reset to 0 drops to -1 and nothing happens.
        ActivitiesManager.getInstance().refCount -= 1
        ActivitiesManager.getInstance().takeIf { it.refCount == 0 }?.also { activityManager ->
            mActivityVO?.also {
                // A SECKILL stage first flips to started and, once started, returns to NORMAL;
                // PRESALE becomes OFFSALE; any other stage becomes NORMAL. started is false
                // afterwards except in the first case.
                when (it.stage) {
                    SaleStage.SECKILL.VALUE -> {
                        if (!it.started) {
                            it.started = true
                        } else {
                            it.started = false
                            it.stage = SaleStage.NORMAL.VALUE
                        }
                    }
                    SaleStage.PRESALE.VALUE -> {
                        it.started = false
                        it.stage = SaleStage.OFFSALE.VALUE
                    }
                    else -> {
                        it.started = false
                        it.stage = (SaleStage.NORMAL.VALUE)
                    }
                }
            }?.also {
                // Runs only when mActivityVO is non-null, since also passes it through; the
                // listener gets the same mutated object 1000 ms later on this view's queue and is
                // skipped if none is set.
                postDelayed({
                    if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65851).isSupported) {
                        onActivityChangeListener?.invoke(it)
                    }
                }, 1000L)
            }
        }
    }

    /**
     * 加载跑马灯剩余时间文案以及style, 样式是个性化需求，写到具体实现类中
     *
     * @param times 倒计时的剩余时间
     * */
    override fun loadMarquee(times: Long) {
        if (PatchProxy.proxy(arrayOf(times), this, changeQuickRedirect, false, 65864).isSupported) {
            return
        }
        // The subclass only styles the text; converting the remaining time is done here by
        // CountdownText.fromDuration.
        bindMarquee(CountdownText.fromDuration(context, times))
    }

    /**
     * Only one listener is kept, and each set replaces the previous one.
     */
    private var onActivityChangeListener: ((ActivityVO) -> Unit)? = null

    fun setOnActivityChangeListener(onActivityChangeListener: (ActivityVO) -> Unit) {
        if (PatchProxy.proxy(arrayOf(onActivityChangeListener), this, changeQuickRedirect, false, 65863).isSupported) {
            return
        }
        this.onActivityChangeListener = onActivityChangeListener
    }

    /**
     * 开始倒计时
     */
    fun startCountDown(startTime: Long, endTime: Long) {
        if (PatchProxy.proxy(arrayOf(startTime, endTime), this, changeQuickRedirect, false, 65865).isSupported) {
            return
        }
        // Registration here pairs with the unregister calls in the stop paths, so the bus delivers
        // stop events only while this bar has started a countdown.
        EventBusUtils.register(this)
        mStartTime = startTime
        mEndTime = endTime
        // If another bar already started the shared countdown, these times are ignored and this
        // bar only joins the running one.
        ActivitiesManager.getInstance().startCountDown(mStartTime, mEndTime, this)
    }

    @Suppress("unused")
    @Subscribe
    fun onActivityCountDownStopEvent(event: ActivityCountDownStopEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 65860).isSupported) {
            return
        }
        // A stop event resets the shared countdown for every bar, not just this one.
        stopCountDown()
        EventBusUtils.unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65859).isSupported) {
            return
        }
        // Pausing acts on the shared helper, so one paused host pauses every bar using it.
        ActivitiesManager.getInstance().pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65861).isSupported) {
            return
        }
        ActivitiesManager.getInstance().resume()
    }

    /**
     * 停止倒计时
     * 和LifecycleOwner 的 onDestroy() 生命周期绑定
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65858).isSupported) {
            return
        }
        // reset cancels the shared helper and zeroes refCount, so other bars still listening stop
        // getting ticks. Removing the lifecycle observer is posted rather than done inside this
        // lifecycle callback.
        ActivitiesManager.getInstance().reset()
        EventBusUtils.unregister(this)
        post {
            if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65852).isSupported) {
                (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
            }
        }
    }
}
