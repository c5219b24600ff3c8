/*
 * The three classes form one polling chain. QueryOrderFunction turns each tick into an orderStatus
 * request. PollResultConsumer counts the answers and stops the chain. PollErrorConsumer ends the
 * chain on an error. The two consumers share the Disposable and the counter through Ref holders,
 * so dispose only takes effect once the subscription's Disposable has been put into its holder.
 */
package com.ss.android.ugc.aweme.longvideov3.pay

import com.ss.android.ugc.aweme.longvideov3.api.LongVideoApi
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/** The pay order's status polling: one query a tick, ending on paid, on the last try or on an error. */
object PayApi {
    /** Order status 1: paid. */
    const val ORDER_PAID = 1
    /**
     * Counted by answers, not by ticks: the fourth unpaid answer ends the polling with failure.
     */
    const val MAX_QUERIES = 4

    interface PayCallback {
        fun isResumed(): Boolean
        fun onPaySuccess(statusCode: Int?, message: String?)
        fun onPayFailure(statusCode: Int?, message: String?)
        fun onPayError(e: Throwable)
    }

    class QueryOrderFunction(private val orderId: Long?) : Function<Long, ObservableSource<LongVideoApi.OrderStatusResponse>> {
        /**
         * The tick value is ignored; every tick asks about the same order.
         */
        override fun apply(tick: Long): ObservableSource<LongVideoApi.OrderStatusResponse> = LongVideoApi.api.orderStatus(orderId)
    }

    /** Paid ends the polling with success; still unpaid at the last query ends it with failure. */
    class PollResultConsumer(
        private val callback: PayCallback,
        private val disposable: Ref.ObjectRef<Disposable?>,
        private val retryCount: Ref.IntRef
    ) : Consumer<LongVideoApi.OrderStatusResponse> {
        override fun accept(response: LongVideoApi.OrderStatusResponse) {
            // The counter rises before the check, so a paid answer on the fourth try is still a
            // success.
            retryCount.element += 1
            if (response.orderStatus == ORDER_PAID) {
                disposable.element?.dispose()
                // Success and failure reach the callback only while it reports itself resumed;
                // otherwise the polling ends without a report.
                if (callback.isResumed()) callback.onPaySuccess(response.status_code, response.status_msg)
            } else if (retryCount.element >= MAX_QUERIES) {
                disposable.element?.dispose()
                if (callback.isResumed()) callback.onPayFailure(response.status_code, response.status_msg)
            }
        }
    }

    class PollErrorConsumer(
        private val retryCount: Ref.IntRef,
        private val disposable: Ref.ObjectRef<Disposable?>,
        private val callback: PayCallback
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // The counter is marked as used up. Unlike the other outcomes, the error is reported
            // even when the callback is not resumed.
            retryCount.element = MAX_QUERIES
            disposable.element?.dispose()
            callback.onPayError(e)
        }
    }
}
