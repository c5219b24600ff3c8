package com.ss.android.ugc.aweme.commercialize.coupon.presenter

import android.os.Message
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.commercialize.coupon.api.CouponApi
import com.ss.android.ugc.aweme.commercialize.coupon.model.Coupon
import io.reactivex.schedulers.Schedulers

/**
 * Loads one coupon's detail (request arguments: template id, code). A failed call, or an answer
 * without the coupon, reaches the listeners as an error.
 */
class CouponDataLoader : BaseModel<Coupon>() {

    override fun checkParams(vararg params: Any?): Boolean = params.size == 2

    override fun sendRequest(vararg params: Any?): Boolean {
        if (!super.sendRequest(*params)) {
            return false
        }
        CouponApi.fetchCoupon(params[0] as String?, params[1] as String?)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.statusCode != 0 || response.data == null) {
                    notifyError(response.statusCode, response.message)
                } else {
                    mHandler.sendMessage(Message.obtain(mHandler, 0, response.data))
                }
            }, { error -> mHandler.sendMessage(Message.obtain(mHandler, 0, Exception(error))) })
        return true
    }

    /** Tells the listeners that the load failed with this code and message. */
    fun notifyError(code: Int, message: String?) {
        mHandler.sendMessage(Message.obtain(mHandler, 0, Exception("$code: ${message ?: ""}")))
    }
}
