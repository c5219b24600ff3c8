/*
 * Holds one process-wide countdown shared by every activity bar. The first startCountDown builds
 * and starts a CountDownHelper ticking once per second, and later callers only join it as extra
 * listeners. refCount counts the listeners that joined, and reset cancels the helper and zeroes
 * the count so the next start builds a fresh one. pause and resume forward to the helper and do
 * nothing when none exists.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.util.CountDownHelper
import java.util.concurrent.TimeUnit

/**
 * Counting the countdown state of the activity.
 *
 * */
class ActivitiesManager private constructor() {

    companion object {
        /**
         * Built once, under a lock, on the first getInstance call; the Robust redirect can supply
         * the instance instead.
         */
        private val lazyInstance: kotlin.Lazy<ActivitiesManager> = kotlin.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED) {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65844)
            if (result.isSupported) {
                result.result as ActivitiesManager
            } else {
                ActivitiesManager()
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getInstance(): ActivitiesManager {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65845)
            if (result.isSupported) {
                return result.result as ActivitiesManager
            } else {
                return lazyInstance.value
            }
        }
    }

    var countDownHelper: CountDownHelper? = null
    /**
     * Readers outside this class also change this count, lowering it as each listener finishes.
     */
    var refCount: Int = 0


    fun startCountDown(startTime: Long, endTime: Long, countDownListener: CountDownHelper.CountDownListener) {
        if (PatchProxy.proxy(arrayOf(startTime, endTime, countDownListener), this, changeQuickRedirect, false, 65848).isSupported) {
            return
        }
        // Only a zero count builds a new helper, after reset cancels any leftover one. The
        // duration is endTime - startTime converted from seconds to milliseconds, e.g. 100 to 160
        // gives 60000 ms ticked every 1000 ms. Any times passed while the count is nonzero are
        // ignored.
        if (refCount == 0) {
            reset()
            refCount++
            countDownHelper = CountDownHelper(
                TimeUnit.SECONDS.toMillis(endTime - startTime),
                TimeUnit.SECONDS.toMillis(1L),
                countDownListener
            )
            countDownHelper?.start()
        } else {
            countDownHelper?.let {
                // A listener that is already the helper's primary listener or in its extra list is
                // not counted again, so repeat calls from one view leave refCount unchanged.
                if (countDownListener !== it.listener && !it.listeners.contains(countDownListener)) {
                    refCount++
                    it.addListener(countDownListener)
                }
            }
        }
    }

    fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65849).isSupported) {
            return
        }
        refCount = 0
        countDownHelper?.cancel()
        countDownHelper = null
    }

    fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65846).isSupported) {
            return
        }
        countDownHelper?.pause()
    }

    fun resume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65847).isSupported) {
            return
        }
        countDownHelper?.resume()
    }
}
