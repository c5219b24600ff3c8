/*
 * Runs the pay flow for a long video episode and reacts to its outcome. A PollCallbackImpl starts
 * polling through tryPollOrderStatus, pollOrderStatus queries the order on a timer, and
 * PaymentCallback routes each result back to the fragment. On success the fragment shows the
 * message, hides loading, posts action_pay_success to its data center and calls payOrder with the
 * stored album, episode, coupon code and source. Failure, error, cancel and timeout paths end by
 * hiding loading.
 */
package com.ss.android.ugc.aweme.longvideov3

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.longvideov3.pay.PayApi
import com.ss.android.ugc.aweme.longvideov3.poll.PollManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class LongVideoPlayFragmentV3 : ComponentFragment() {
  companion object
  private var albumId: kotlin.String? = null
  private var episodeId: kotlin.String? = null
  private var source: kotlin.String? = null
  private var couponCode: kotlin.String? = null
  private var dataCenter: DataCenter? = null
  private fun hideLoading(): kotlin.Unit {
  }
  private fun payOrder(albumId: kotlin.String?, episodeId: kotlin.String?, couponCode: kotlin.String?, source: kotlin.String?): kotlin.Unit {
  }
  private fun tryPollOrderStatus(orderId: kotlin.Long?): kotlin.Unit {
    // isAtLeast(CREATED) holds in CREATED, STARTED and RESUMED, so no polling starts before
    // creation or after the fragment is destroyed.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
      pollOrderStatus(orderId, PaymentCallback(this))
    }
  }
  /**
   * 每2秒查询一次订单状态，最多查询4次
   */
  private fun pollOrderStatus(orderId: kotlin.Long?, callback: PayApi.PayCallback): kotlin.Unit {
    // Ref holders let the result and error consumers share one mutable retry count and the handle
    // to this subscription.
    val retryCount = Ref.IntRef()
    retryCount.element = 0
    val disposable = Ref.ObjectRef<Disposable?>()
    disposable.element = null
    // Emits 0 to 3 at 0, 2, 4 and 6 seconds, and each tick becomes an order query through
    // QueryOrderFunction. Because flatMap follows observeOn, QueryOrderFunction is called on the
    // main thread.
    disposable.element = Observable.intervalRange(0L, 4L, 0L, 2L, TimeUnit.SECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(PayApi.QueryOrderFunction(orderId))
      .subscribe(PayApi.PollResultConsumer(callback, disposable, retryCount), PayApi.PollErrorConsumer(retryCount, disposable, callback))
  }
  private fun handlePaySuccess(message: kotlin.String?): kotlin.Unit {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
      DmtToast.makeToast(activity, message, Toast.LENGTH_LONG).show()
      hideLoading()
      // Nothing is posted when dataCenter is null, and the event carries no payload.
      dataCenter?.put("action_pay_success", null)
      payOrder(albumId, episodeId, couponCode, source)
    }
  }
  class ResponseObserver : DisposableObserver<BaseResponse>() {
    // 结果无需处理
    public override fun onNext(baseResponse: BaseResponse): kotlin.Unit {
    }
    public override fun onError(e: kotlin.Throwable): kotlin.Unit {
    }
    public override fun onComplete(): kotlin.Unit {
    }
  }
  /**
   * Failure and error only hide loading, with no toast, unlike the poll callback.
   */
  class PaymentCallback(private val fragment: LongVideoPlayFragmentV3) : PayApi.PayCallback {
    public override fun isResumed(): kotlin.Boolean {
      return fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
    public override fun onPaySuccess(statusCode: kotlin.Int?, message: kotlin.String?): kotlin.Unit {
      fragment.handlePaySuccess(message)
    }
    public override fun onPayFailure(statusCode: kotlin.Int?, message: kotlin.String?): kotlin.Unit {
      fragment.hideLoading()
    }
    public override fun onPayError(e: kotlin.Throwable): kotlin.Unit {
      fragment.hideLoading()
    }
  }
  /**
   * startPolling goes through tryPollOrderStatus, so the CREATED check applies. Error and timeout
   * show the same failure toast, while cancel hides loading without one.
   */
  class PollCallbackImpl(private val fragment: LongVideoPlayFragmentV3, private val orderId: kotlin.Long?) : PollManager.PollCallback {
    public override fun startPolling(): kotlin.Unit {
      fragment.tryPollOrderStatus(orderId)
    }
    public override fun onPayCancel(): kotlin.Unit {
      fragment.hideLoading()
    }
    public override fun onPayError(statusCode: kotlin.Int?): kotlin.Unit {
      DmtToast.makeText(fragment.activity, fragment.getString(R.string.long_video_pay_failed)).show()
      fragment.hideLoading()
    }
    public override fun onPayTimeout(statusCode: kotlin.Int?): kotlin.Unit {
      DmtToast.makeText(fragment.activity, fragment.getString(R.string.long_video_pay_failed)).show()
      fragment.hideLoading()
    }
  }
  class LoadRunnable(private val fragment: LongVideoPlayFragmentV3) : java.lang.Runnable {
    public override fun run(): kotlin.Unit {
      // Passes an empty coupon code instead of the stored couponCode.
      fragment.payOrder(fragment.albumId, fragment.episodeId, "", fragment.source)
    }
  }
}
