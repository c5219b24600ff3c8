/*
 * Supplies an XR SDK with facts about the host app: which scenario the top activity represents,
 * whether a splash ad is showing, and a resource finder from the effect service. Registering on
 * the event bus in init lets two splash events mark the splash as ended and notify the registered
 * XrCallback objects. Once the splashEnded flag is set, isSplashAdShowing returns false for the
 * rest of the instance's life. Callbacks live in a lazily created hash set, and every add, remove
 * and notification locks on that set. Each method first asks PatchProxy and returns its result
 * when it reports support.
 */
package com.ss.android.ugc.aweme.xrtc.impl.env

import android.util.Log
import androidx.fragment.app.FragmentActivity
import bolts.TaskCompletionSource
import com.bytedance.android.xr.xrsdk_api.base.env.CoverMoreClickListener
import com.bytedance.android.xr.xrsdk_api.base.env.XrCallback
import com.bytedance.android.xr.xrsdk_api.business.XrScenario
import com.bef.effectsdk.ResourceFinder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.SplashAdHelper
import com.ss.android.ugc.aweme.commercialize.splash.AwesomeSplashEvent
import com.ss.android.ugc.aweme.commercialize.utils.AdUtils
import com.ss.android.ugc.aweme.detail.ui.IDetailActivity
import com.ss.android.ugc.aweme.framework.log.FrameworkLogger
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack
import com.ss.android.ugc.aweme.main.IMainActivity
import com.ss.android.ugc.aweme.main.IFeedFragment
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.aweme.shortvideo.util.UploadLogger
import com.ss.android.ugc.aweme.splash.SplashAdEvent
import com.ss.android.ugc.aweme.utils.ActivityStack
import com.ss.android.ugc.aweme.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import kotlin.synchronized

class XrEnvImpl : CoverMoreClickListener {

    /**
     * Created on first access through getCallbacks; being a hash set, adding an equal callback
     * twice keeps one entry, so it is notified once.
     */
    private val callbacksLazy = lazy { hashSetOf<XrCallback>() }

    /**
     * Turns the effect service's asynchronous ready callback into a TaskCompletionSource that
     * getResourceFinder waits on.
     */
    class ResourceReadyCallback(private val source: TaskCompletionSource<ResourceFinder?>) :
        IAVEffectService.IAVEffectReadyCallback {
        /**
         * Adapts the effect service's finder to the effect SDK's ResourceFinder type by forwarding
         * both calls unchanged.
         */
        class ResourceFinderWrapper(private val finder: IAVEffectService.ResourceFinder) : ResourceFinder {

            override fun createNativeResourceFinder(easyCamera: Long): Long {
                val proxy = PatchProxy.proxy(arrayOf(easyCamera), this, changeQuickRedirect, false, 203047)
                if (proxy.isSupported) {
                    return proxy.result as Long
                }
                return finder.createNativeResourceFinder(easyCamera)
            }

            override fun release(ptr: Long) {
                if (PatchProxy.proxy(arrayOf(ptr), this, changeQuickRedirect, false, 203046).isSupported) return
                finder.release(ptr)
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * A non-null finder is wrapped and passed to source.setResult. Null goes to source.setError as a
         * RuntimeException.
         */
        override fun finish(resourceFinder: Any?) {
            if (PatchProxy.proxy(arrayOf(resourceFinder), this, changeQuickRedirect, false, 203048).isSupported) {
                return
            }
            if (resourceFinder != null) {
                source.setResult(ResourceFinderWrapper(resourceFinder as IAVEffectService.ResourceFinder))
            } else {
                source.setError(RuntimeException("Decompress failed"))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    init {
        EventBusUtils.register(this)
    }

    override fun addCallback(callback: XrCallback) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 203051).isSupported) {
            return
        }
        // Locks the same set object as removeCallback and notifySplashAdEnd, so another thread
        // adding a callback during a notification waits until the loop ends.
        synchronized(getCallbacks()) {
            getCallbacks() += callback
        }
    }

    override fun getCallScene(): XrScenario.XrScenarioType {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 203050)
        if (proxy.isSupported) {
            return proxy.result as XrScenario.XrScenarioType
        }
        // With no top activity the scenario is CUSTOM.
        val topActivity = ActivityStack.getTopActivity() ?: return XrScenario.XrScenarioType.CUSTOM
        // A main activity whose current fragment is not a feed fragment falls through to the
        // class-name match below.
        when (topActivity) {
            is IDetailActivity -> {
                // A live item on the detail page counts as live audience; a null or non-live item
                // gives video detail.
                val item = AwemeChangeCallBack.getCurrentAweme(topActivity as FragmentActivity)
                return if (item != null && item.isLive) {
                    XrScenario.XrScenarioType.DY_LIVE_AUDIENCE
                } else {
                    XrScenario.XrScenarioType.DY_VIDEO_DETAIL
                }
            }
            is IMainActivity -> if (topActivity.curFragment is IFeedFragment) {
                return XrScenario.XrScenarioType.DY_VIDEO_FEED
            }
        }
        // Matched by simple class name only, ignoring the package; any other name gives CUSTOM.
        return when (topActivity.javaClass.simpleName) {
            "LivePlayActivity" -> XrScenario.XrScenarioType.DY_LIVE_AUDIENCE
            "LiveGameActivity" -> XrScenario.XrScenarioType.DY_XS
            "LiveBroadcastActivity" -> XrScenario.XrScenarioType.DY_LIVE_ANCHOR
            "VideoRecordNewActivity" -> XrScenario.XrScenarioType.DY_SHOOT
            else -> XrScenario.XrScenarioType.CUSTOM
        }
    }

    private fun getCallbacks(): MutableSet<XrCallback> {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 203053)
        if (proxy.isSupported) {
            return proxy.result as MutableSet<XrCallback>
        }
        return callbacksLazy.value
    }

    /**
     * Blocks the calling thread until finish completes the task, or until the thread is
     * interrupted.
     */
    override fun getResourceFinder(): Any? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 203056)
        if (proxy.isSupported) {
            return proxy.result
        }
        val source = TaskCompletionSource<ResourceFinder?>()
        val service = AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false) as IExternalService
        service.abilityService().effectService().provideResourceFinder(ResourceReadyCallback(source))
        val task = source.task
        try {
            task.waitForCompletion()
            // A faulted task comes from a null finder and is logged; its result stays null, so
            // callers receive null.
            if (task.isFaulted) UploadLogger.logError("So decompress: LiveAppContext, get resource finder wrong,  task error: ${Log.getStackTraceString(task.error)}")
        } catch (e: InterruptedException) {
        }
        // After an interrupt the task may not have completed yet, and the result read here is then
        // null.
        return task.result
    }

    /**
     * Runs once per qualifying event, so if both splash events arrive the callbacks are notified
     * twice.
     */
    private fun notifySplashAdEnd() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 203052).isSupported) {
            return
        }
        log("notifySplashAdEnd")
        // Set before the callbacks run, so isSplashAdShowing already returns false inside each
        // onSplashAdEnd; nothing resets it.
        splashEnded = true
        // Callbacks run while the set is locked. The lock is reentrant, so the loop walks a copy
        // and an onSplashAdEnd that adds or removes a callback does not disturb the iteration.
        synchronized(getCallbacks()) {
            getCallbacks().toList().forEach {
                it.onSplashAdEnd()
            }
        }
    }

    @Subscribe
    fun onAwesomeSplashEvent(awesomeSplashEvent: AwesomeSplashEvent?) {
        if (PatchProxy.proxy(arrayOf(awesomeSplashEvent), this, changeQuickRedirect, false, 203059).isSupported) {
            return
        }
        log("onAwesomeSplashEvent: ${awesomeSplashEvent?.status}")
        // Only status 3 ends the splash; a null event or any other status is just logged.
        if (awesomeSplashEvent != null && awesomeSplashEvent.status == 3) notifySplashAdEnd()
    }

    @Subscribe
    fun onSplashAdEvent(splashAdEvent: SplashAdEvent?) {
        if (PatchProxy.proxy(arrayOf(splashAdEvent), this, changeQuickRedirect, false, 203060).isSupported) {
            return
        }
        log("onSplashAdEvent: ${splashAdEvent?.status}")
        // For this event the ending status is 0; a null event or any other status is only logged.
        if (splashAdEvent != null && splashAdEvent.status == 0) notifySplashAdEnd()
    }

    override fun removeCallback(callback: XrCallback) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 203055).isSupported) {
            return
        }
        synchronized(getCallbacks()) {
            // Removing a callback that is not in the set leaves it unchanged.
            getCallbacks() -= callback
        }
    }

    /**
     * Volatile so a value written by notifySplashAdEnd on an event thread is seen by
     * isSplashAdShowing on other threads.
     */
    @Volatile
    private var splashEnded = false

    override fun isSplashAdShowing(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 203054)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (splashEnded) {
            return false
        }

        // Before the splash has ended, it counts as showing when the top activity is the splash ad
        // activity, or is the main activity and its current item is a splash ad.
        if (SplashAdHelper.isSplashAdActivity(ActivityStack.getTopActivity())) {
            return true
        } else {
            // A null top activity fails the is check, so the method falls through to false.
            ActivityStack.getTopActivity().let { activity ->
                if (activity is IMainActivity) {
                    val aweme = AwemeChangeCallBack.getCurrentAweme(activity as FragmentActivity)
                    if (aweme != null && AdUtils.isSplashAd(aweme)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Prefixes each message with the class name; a null message appears as the text null.
         */
        fun log(message: String?) {
            if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 203045).isSupported) {
                return
            }
            FrameworkLogger.log("XrEnvImpl $message")
        }
    }
}
