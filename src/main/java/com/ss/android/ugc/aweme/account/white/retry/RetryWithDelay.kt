/*
 * Supplies a handler in the shape that Flowable.retryWhen takes. apply maps each upstream error to
 * a RetryFilter result: a timer lets the retry go ahead after retryDelay, and an error publisher
 * ends the stream. retryCount lives on the outer object and is shared by every RetryFilter it
 * creates. Nothing here resets it, so one instance counts retries across all the errors and
 * subscriptions it serves.
 */
package com.ss.android.ugc.aweme.account.white.retry

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/**
 * Retry handler that retries only [AccountFlowException]s, after a delay, up to [maxRetries] times.
 */
class RetryWithDelay(maxRetries: Long, retryDelay: Long, timeUnit: TimeUnit) :
    Function<Flowable<Throwable>, Publisher<*>> {
    @JvmField
    internal val maxRetries: Long
    @JvmField
    val retryDelay: Long
    @JvmField
    val timeUnit: TimeUnit
    @JvmField
    var retryCount = 0

    @Throws(Exception::class)
    override fun apply(flowable: Flowable<Throwable>): Publisher<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(flowable), this, changeRedirect, false, 50495)
        if (result.isSupported) {
            return result.result as Publisher<*>
        }
        // flatMap turns each error into its own publisher. The filter is given this instance so it
        // updates the shared count.
        return flowable.flatMap(RetryFilter(this))
    }

    class RetryFilter internal constructor(private val owner: RetryWithDelay) : Function<Throwable, Publisher<*>> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Publisher<*>? {
            val result = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeRedirect, false, 50494)
            if (result.isSupported) {
                return result.result as Flowable<*>
            }
            // The count rises before the check, so with maxRetries 3 the first three
            // AccountFlowExceptions are retried and the fourth is passed on: counts 1 to 3 pass, 4
            // does not.
            ++owner.retryCount
            // An error of another type, or one that arrives once the count is above maxRetries, is
            // re-emitted unchanged as an error, which stops retrying.
            val wanRetry = throwable is AccountFlowException && owner.retryCount <= owner.maxRetries
            if (wanRetry) {
                // Under retryWhen, the timer's single emission after the delay is what triggers
                // the resubscription.
                return Flowable.timer(owner.retryDelay, owner.timeUnit)
            }
            return Flowable.error<Any>(throwable)
        }

        companion object {
            @JvmField
            var changeRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.maxRetries = maxRetries
        this.retryDelay = retryDelay
        this.timeUnit = timeUnit
    }
}
