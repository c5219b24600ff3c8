/*
 * Detects the soft keyboard showing or hiding for a fragment's screen. On each global layout pass
 * it compares the window's visible display frame with the full root view height. The helper
 * registers itself as a lifecycle observer when created, adds its layout listener on resume and
 * removes it on pause. Screen height and the threshold, a third of that height, are each computed
 * once on first use and then reused.
 */
package com.ss.android.ugc.aweme.account.white.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AccountKeyBoardHelper(
    private val rootView: View,
    private val fragment: Fragment
) : ViewTreeObserver.OnGlobalLayoutListener,
    LifecycleObserver {

    /**
     * Gets onShow or onDismiss only when the detected state flips; while null, the state is still
     * tracked but nothing is reported.
     */
    var listener: Callback2? = null

    /**
     * Cached after the first read, so a 0 read before the activity is attached stays 0 for the
     * helper's lifetime.
     */
    private val screenHeightDelegate = lazy(ScreenHeightProvider(this))

    private val keyboardThresholdDelegate = lazy(KeyboardThresholdProvider(this))

    private val visibleFrame = Rect()

    /**
     * Starts false, so the first pass that finds a keyboard fires onShow.
     */
    private var keyboardVisible = false

    /**
     * Never set back to true, so a later resume does not skip a pass again.
     */
    private var ignoreNextLayout = true

    init {
        fragment.lifecycle.addObserver(this)
    }

    val screenHeight: Int
        get() {
            // When the proxy reports the call as supported, its value replaces the normal one;
            // every method below does the same.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50257)
            if (result.isSupported) {
                return result.result as Int
            }
            return screenHeightDelegate.value
        }

    private val keyboardThreshold: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50256)
            if (result.isSupported) {
                return result.result as Int
            }
            return keyboardThresholdDelegate.value
        }

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50255).isSupported) {
            return
        }
        if (ignoreNextLayout) {
            // The first layout pass is skipped
            ignoreNextLayout = false
            return
        }
        // Cleared first so that, with no window, bottom is 0 and the whole screen height counts as
        // keyboard height.
        visibleFrame.setEmpty()
        fragment.activity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)

        // With a 2400 px screen and a visible bottom of 1500, this gives 900, which is above the
        // threshold of 800, so the keyboard counts as shown.
        val keyboardHeight = this.screenHeight - visibleFrame.bottom

        val isVisible = keyboardHeight > keyboardThreshold

        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible
            if (keyboardVisible) {
                listener?.onShow()
            } else {
                listener?.onDismiss()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startListen() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50254).isSupported) {
            return
        }
        // Pause removes this listener, so resuming again leaves only one registration.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopListen() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50258).isSupported) {
            return
        }
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private class ScreenHeightProvider(private val helper: AccountKeyBoardHelper) : Function0<Int> {
        override fun invoke(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50253)
            if (result.isSupported) {
                return result.result as Int
            }
            return helper.fragment.activity?.window?.decorView?.rootView?.height ?: 0
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class KeyboardThresholdProvider(private val helper: AccountKeyBoardHelper) : Function0<Int> {
        override fun invoke(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50252)
            if (result.isSupported) {
                return result.result as Int
            }
            // This reads the outer getter, so it also forces the screen height to be computed.
            return helper.screenHeight / 3
            // 三分之一屏幕高度
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
